/*
 * UI-thread step for NewsHandler. A what of 0 refreshes the whole content view, 1 refreshes only
 * its chart, and other values are ignored.
 */
package com.ss.galaxystock.component.view;

import android.os.Message;

class NewsHandlerRunnable implements Runnable{
    final NewsHandler handler;
    private final Message msg;
    NewsHandlerRunnable(NewsHandler handler, Message msg){this.handler=handler;this.msg=msg;}

    @Override
    public void run() {
        if(msg.what == 0) {
            handler.owner.refreshAll();
        }else if(msg.what == 1) {
            handler.owner.refreshChart();
        }
    }
}
