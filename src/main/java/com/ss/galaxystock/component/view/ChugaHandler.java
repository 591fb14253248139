/*
 * Ignores what the message holds: every message, whatever its code, schedules one ChugaUpdateTask
 * on the owner's Activity UI thread.
 */
package com.ss.galaxystock.component.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class ChugaHandler extends Handler {
    final MyDetailViewWidthContentChuga owner;

    ChugaHandler(MyDetailViewWidthContentChuga owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        ((Activity) owner.context).runOnUiThread(new ChugaUpdateTask(this));
    }
}
