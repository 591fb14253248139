/*
 * Refreshes the detail area of the view for the pager's current item on every message, whatever
 * the message contains.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

/**
 * 화면 새로 고침 처리기 클래스.
 */
class CurrentPageRedrawHandler
        extends Handler {

    final CurrentPage page;

    CurrentPageRedrawHandler(com.ss.galaxystock.current.CurrentPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        CurrentView currentView = (CurrentView) page.findCurrentView(page.pager);
        currentView.refreshDetail();
    }
}
