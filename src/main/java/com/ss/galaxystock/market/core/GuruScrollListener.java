/*
 * Drives the owner's interface from list scroll state: idle calls onShow and a touch drag calls
 * onHide. onScroll is empty, and per-frame scroll events are ignored.
 */
package com.ss.galaxystock.market.core;

import android.widget.AbsListView;

//스크롤 리스너
class GuruScrollListener implements AbsListView.OnScrollListener {
    final CoreBaseDetailViewGuru2 owner;

    GuruScrollListener(CoreBaseDetailViewGuru2 owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        switch (state) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                owner.getInterface().onShow();
                break;
                
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                owner.getInterface().onHide();
                break;
                
            // A fling changes nothing, so the hidden state set by the drag that started it lasts
            // until the list comes to rest.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
        }
    }
}
