/*
 * Answers every message, whatever its code, by running a TwojajaUpdateTask on the owner's UI
 * thread. The owner's context must be an Activity for the cast to succeed.
 */
package com.ss.galaxystock.component.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class TwojajaHandler extends Handler {
    final MyDetailViewWidthContentTwojaja owner;

    TwojajaHandler(MyDetailViewWidthContentTwojaja owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        ((Activity) owner.context).runOnUiThread(new TwojajaUpdateTask(this));
    }
}
