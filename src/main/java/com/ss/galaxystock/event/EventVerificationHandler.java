/*
 * On message 1004, shows an alert popup with the page's resultMessage and a single confirm button.
 * The popup gets EventVerificationCloseListener when isWinner is true and
 * EventVerificationBackListener otherwise. Other message codes are ignored.
 */
package com.ss.galaxystock.event;

import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.component.view.PopupDialog;

class EventVerificationHandler extends Handler {
	final EventVerificationPage page;

	EventVerificationHandler(final EventVerificationPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1004:
			if (this.page.isWinner) {
				// Both branches build the same dialog, so the winner flag decides only what the
				// confirm button leads to.
				final PopupDialog dialog = new PopupDialog(
						EventVerificationPage.mContext);
				dialog.initPopup("알림",
						this.page.resultMessage, "확인", 0);
				dialog.setOnPopupClickListener(new EventVerificationCloseListener(this));
				dialog.show();
			} else {
				final PopupDialog dialog = new PopupDialog(
						EventVerificationPage.mContext);
				dialog.initPopup("알림",
						this.page.resultMessage, "확인", 0);
				dialog.setOnPopupClickListener(new EventVerificationBackListener(this));
				dialog.show();
			}
			break;
		}
	}
}
