/*
 * Opens the stock edit popup on the second page when a message with what 0 arrives. A what of 1,
 * or any other value, is ignored.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class CurrentPageTimerHandler
        extends Handler {

    final CurrentPage2 page2;

    CurrentPageTimerHandler(CurrentPage2 page) {
        this.page2 = page;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 0:
                page2.showStockEditPopup();
                break;
            case 1:
                break;
        }/*end switch*/
    }
}
