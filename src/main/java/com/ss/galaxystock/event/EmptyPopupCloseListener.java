/*
 * Popup close listener for the quiz page whose callback ignores both close arguments and does
 * nothing.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class EmptyPopupCloseListener implements PopupCloseListener {
	final EventQuizPage page;

	EmptyPopupCloseListener(EventQuizPage event1620tankiPage) {
		this.page = event1620tankiPage;
	}

	@Override
	public void onCustomPopupClose(int paramInt1, int paramInt2)
	{
	}

}
