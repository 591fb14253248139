/*
 * Close listener for EventRegistPage popups whose callback discards both codes, so closing takes
 * no further action.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class EventRegistCloseListener implements PopupCloseListener {
	final EventRegistPage page;

	EventRegistCloseListener(final EventRegistPage page) {
		this.page = page;
	}

	@Override
	public void onCustomPopupClose(final int requestCode,
			final int resultCode) {
	}
}
