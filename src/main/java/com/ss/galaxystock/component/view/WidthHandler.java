/*
 * Refreshes the owner's pages for every message, whatever its what value, on the thread of the
 * handler's looper.
 */
package com.ss.galaxystock.component.view;

import android.os.Handler;
import android.os.Message;

class WidthHandler extends Handler {
    final MyDetailViewWidth owner;

    WidthHandler(MyDetailViewWidth view) { owner = view; }

    @Override
    public void handleMessage(Message msg) {
        owner.refreshPages();
    }
}
