package com.ss.galaxystock.priceAlarm;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that releases the wake lock and stops the alarm on message 100.
 */
class PopupHandler extends Handler {
    final PriceAlarmPopupActivity activity;

    PopupHandler(PriceAlarmPopupActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 100 is handled. The wake lock is released once and set to null so that a
        // repeated message cannot release it twice.
        if (msg.what == 100) {
            // Stop message received
            if (activity.wakeLock != null) {
                activity.wakeLock.release();
                activity.wakeLock = null;
            }
            activity.stopAlarm();
        }
    }
}
