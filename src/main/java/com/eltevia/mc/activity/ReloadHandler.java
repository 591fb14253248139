/*
 * Handler that, on any message, has StartActivity run updateAreaFile and then calls onPopupResult
 * with three empty strings and the code 3.
 */
package com.eltevia.mc.activity;

import android.os.Handler;
import android.os.Message;

class ReloadHandler extends Handler {
    final StartActivity activity;

    ReloadHandler(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.updateAreaFile();
        activity.onPopupResult("", "", "", 3);
    }
}
