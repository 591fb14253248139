/*
 * Hands every message to the UI thread through runOnUiThread, where DetailHandlerRunnable acts on
 * it. owner.context must be an Activity or the cast throws.
 */
package com.ss.galaxystock.component.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
    final MyDetailView owner;

    DetailHandler(MyDetailView view) { owner = view; }
    
    @Override
    public void handleMessage(Message msg) {
    	((Activity)owner.context).runOnUiThread(new DetailHandlerRunnable(this,msg));
    }
}
