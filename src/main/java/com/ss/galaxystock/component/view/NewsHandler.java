/*
 * Moves every message onto the UI thread via runOnUiThread, where NewsHandlerRunnable picks the
 * refresh. owner.context must be an Activity.
 */
package com.ss.galaxystock.component.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class NewsHandler extends Handler {
    final MyDetailViewWidthContent owner;

    NewsHandler(MyDetailViewWidthContent view) { owner = view; }

    @Override
    public void handleMessage(Message msg) {
        ((Activity)owner.context).runOnUiThread(new NewsHandlerRunnable(this,msg));
    }
}
