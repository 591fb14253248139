/*
 * Sends sync results to HTSReceiverPage: message 0 calls requestData, and any other value calls
 * showReplaceConfirm.
 */
package com.ss.galaxystock.support;

import android.os.Handler;
import android.os.Message;

class SyncResultHandler extends Handler {
	final HTSReceiverPage page;
	
	SyncResultHandler(HTSReceiverPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			page.requestData();
		} else {
			page.showReplaceConfirm();
		}
	}
}
