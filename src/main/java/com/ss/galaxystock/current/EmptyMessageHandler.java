/*
 * Receives messages for the second page and takes no action on any of them, whatever their what
 * value.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

/**
 * 빈 메시지 처리기 클래스.
 */
class EmptyMessageHandler
        extends Handler {

    final CurrentPage2 page2;

    EmptyMessageHandler(CurrentPage2 page) {
        this.page2 = page;
    }

    @Override
    public void handleMessage(Message msg) {
        @SuppressWarnings("unused")
        int what = msg.what;
    }
}
