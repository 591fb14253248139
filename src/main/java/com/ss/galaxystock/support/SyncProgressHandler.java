/*
 * Shows sync progress: each message's what value is a percentage written into HTSReceiverPage's
 * sync popup body, but only while that popup is showing.
 */
package com.ss.galaxystock.support;

import android.os.Handler;
import android.os.Message;

class SyncProgressHandler extends Handler {
	final HTSReceiverPage page;

	SyncProgressHandler(HTSReceiverPage som) {
		this.page = som;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (page.syncPopup != null && page.syncPopup.isShowing()) {
			page.pendingText = String.format("동기화 중 ( %d %%)", msg.what);
			page.syncPopup.setBody(page.pendingText);
		}		
	}
}
