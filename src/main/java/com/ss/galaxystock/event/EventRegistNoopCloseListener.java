/*
 * Ignores every popup close on EventRegistPage and discards both the service number and the
 * result.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class EventRegistNoopCloseListener implements PopupCloseListener {
	final EventRegistPage page;

	EventRegistNoopCloseListener(final EventRegistPage page) {
		this.page = page;
	}

	@Override
	public void onCustomPopupClose(final int serviceNo, final int result) {
	}
}
