/*
 * Maps list scroll states to the owner's interface: idle calls onShow and a touch drag calls
 * onHide. A fling matches no case, so the state set by the drag stays until the list rests;
 * onScroll does nothing.
 */
package com.ss.galaxystock.market.core;

import android.widget.AbsListView;

class CldScrollListener implements AbsListView.OnScrollListener {
	final CoreBaseDetailViewCLD2 owner;
	
	CldScrollListener(CoreBaseDetailViewCLD2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Detail 전용 타이머 스케줄러 시작
			owner.getInterface().onShow();
			break;
			
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// Detail 전용 타이머 스케줄러 종료
			owner.getInterface().onHide();
			break;
		}
	}
}
