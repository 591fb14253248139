/*
 * Close listener for EventQuizPage popups that ignores both codes, so closing such a popup
 * triggers no follow-up action.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class EventQuizFallbackCloseListener implements PopupCloseListener {
	final EventQuizPage page;

	EventQuizFallbackCloseListener(final EventQuizPage page) {
		this.page = page;
	}

	@Override
	public void onCustomPopupClose(final int requestCode,
			final int resultCode) {
	}
}
