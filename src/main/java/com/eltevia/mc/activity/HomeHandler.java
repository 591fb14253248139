/*
 * Handler that, on any message whatever its what or arguments, opens the home screen through
 * StartActivity.startHome and then finishes that activity.
 */
package com.eltevia.mc.activity;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
    final StartActivity activity;

    HomeHandler(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.startHome();
        activity.finish();
    }
}
