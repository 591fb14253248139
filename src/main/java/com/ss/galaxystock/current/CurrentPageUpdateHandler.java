/*
 * Removes the current stock from the page each time a message arrives; the message carries nothing
 * that is used.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class CurrentPageUpdateHandler
        extends Handler {

    final CurrentPage page;

    CurrentPageUpdateHandler(com.ss.galaxystock.current.CurrentPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        this.page.removeCurrentStock();
    }
}
