/*
 * Reacts to a popup closing on EventPage: only result code 1 opens JoinActivity with the boolean
 * extra JOIN set to true, and any other result is ignored.
 */
package com.ss.galaxystock.event;

import android.content.Intent;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.join.JoinActivity;

class EventPageCloseListener implements PopupCloseListener {
	final EventPage page;

	EventPageCloseListener(final EventPage page) {
		this.page = page;
	}

	@Override
	public void onCustomPopupClose(final int requestCode,
			final int resultCode) {
		if (resultCode == 1) {
			Intent strSubmitActvity = new Intent();
			strSubmitActvity.setClass(this.page,
					JoinActivity.class);
			strSubmitActvity.putExtra("JOIN", true);
			this.page.startActivity(strSubmitActvity);
		}
	}
}
