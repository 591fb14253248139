/*
 * Handles the closing of the popup for one entry: result code 1 requests event data of type J with
 * that entry's title, and any other result clears forcePopup.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class EventQuizItemCloseListener implements PopupCloseListener {
	final EventQuizPage page;
	
	/**
	 * Index into page.entryItems; it must still be valid when the popup closes.
	 */
	private final int	index;

	EventQuizItemCloseListener(final EventQuizPage page, final int index) {
		this.page = page;
		this.index = index;
	}

	@Override
	public void onCustomPopupClose(final int requestCode,
			final int resultCode) {
		if (resultCode == 1)
			page.requestEventDataWithParam("J",
					page.entryItems.get(index).getTitle());
		else
			page.forcePopup = false;
	}
}
