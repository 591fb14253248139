/*
 * Calls the page's reload for every message it receives, ignoring what and all other message
 * fields.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class CurrentPageReloadHandler
        extends Handler {

    final CurrentPage page;

    CurrentPageReloadHandler(com.ss.galaxystock.current.CurrentPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        page.reload();
    }
}
