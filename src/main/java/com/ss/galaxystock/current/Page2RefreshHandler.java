/*
 * Requests the market index again for the second page on each message, without reading the
 * message.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class Page2RefreshHandler
        extends Handler {

    final CurrentPage2 page2;

    Page2RefreshHandler(CurrentPage2 page) {
        this.page2 = page;
    }

    @Override
    public void handleMessage(Message msg) {
        this.page2.requestMarketIndex();
    }
}
