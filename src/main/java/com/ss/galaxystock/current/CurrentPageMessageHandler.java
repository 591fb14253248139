/*
 * Dismisses the page's menu when a message with what 0 arrives. A what of 1, or any other value,
 * has no effect.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

/**
 * 메시지 처리기 클래스.
 */
class CurrentPageMessageHandler
        extends Handler {

    final CurrentPage page;

    CurrentPageMessageHandler(CurrentPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.page.menu.dismiss();
                break;
            case 1:
                break;
        }/*end switch*/
    }
}
