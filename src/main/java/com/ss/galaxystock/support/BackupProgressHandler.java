/*
 * Shows restore progress: each message's what value is taken as a percentage and written into the
 * page's progress popup body, but only while that popup is showing.
 */
package com.ss.galaxystock.support;

import android.os.Handler;
import android.os.Message;

class BackupProgressHandler extends Handler {
	final BackupPage page;

	BackupProgressHandler(BackupPage som) {
		this.page = som;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (page.progressPopup != null && page.progressPopup.isShowing()) {
			page.pendingText = String.format("복원 중 ( %d %%)", msg.what);
			page.progressPopup.setBody(page.pendingText);
		}		
	}
}
