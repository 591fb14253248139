/*
 * Clears the activity's bFinish flag on every message it receives, whatever the message's what
 * value.
 */
package com.ss.galaxystock.base;

import android.os.Handler;
import android.os.Message;

class ResetFinishHandler extends Handler {
    final BaseActivity activity;

    ResetFinishHandler(final BaseActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        activity.bFinish = false;
    }
}
