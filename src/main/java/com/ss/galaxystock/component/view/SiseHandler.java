package com.ss.galaxystock.component.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Any message triggers refreshSiseValues on the UI thread; the context must be an Activity.
 */
class SiseHandler extends Handler {
    final MyDetailViewWidthContentSise owner;

    SiseHandler(MyDetailViewWidthContentSise owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        ((Activity) owner.context).runOnUiThread(new SiseUpdateTask(this));
    }
}
