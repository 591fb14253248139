/*
 * Ignores every popup close on EventQuizPage; it keeps the page reference, but the callback
 * discards both codes.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class EventQuizNoopCloseListener implements PopupCloseListener {
	final EventQuizPage page;

	EventQuizNoopCloseListener(final EventQuizPage page) {
		this.page = page;
	}

	@Override
	public void onCustomPopupClose(final int requestCode,
			final int resultCode) {
	}
}
