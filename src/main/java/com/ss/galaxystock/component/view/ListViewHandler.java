/*
 * Answers every message, whatever its code, by running a ListViewDataTask on the owner's UI
 * thread. The owner's context must be an Activity.
 */
package com.ss.galaxystock.component.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class ListViewHandler extends Handler {
    final MyListView owner;

    ListViewHandler(MyListView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {

        ((Activity) owner.context).runOnUiThread(new ListViewDataTask(this));
    }
}
