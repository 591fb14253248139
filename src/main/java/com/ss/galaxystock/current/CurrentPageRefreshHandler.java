/*
 * Shows the page's detail popup each time any message reaches this handler; no message field is
 * read.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class CurrentPageRefreshHandler
        extends Handler {

    final CurrentPage page;

    CurrentPageRefreshHandler(com.ss.galaxystock.current.CurrentPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        this.page.showDetailPopup();
    }
}
