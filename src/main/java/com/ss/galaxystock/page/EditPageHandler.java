/*
 * Refreshes the owning EditPage's category menu whenever any message arrives, whatever the message
 * holds.
 */
package com.ss.galaxystock.page;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that refreshes the category menu.
 */
class EditPageHandler extends Handler {
    final EditPage page;


    EditPageHandler(EditPage page) {
        super();
        this.page = page;
    }


    @Override
    public void handleMessage(Message msg) {
        page.categoryMenu.refresh();
    }
}
