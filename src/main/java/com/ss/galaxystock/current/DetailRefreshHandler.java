/*
 * Refills the parent's memo list on every message. An IndexOutOfBoundsException raised while
 * filling is swallowed instead of reaching the looper.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class DetailRefreshHandler extends Handler {
	final CurrentDetailView detailView;
	
	DetailRefreshHandler(CurrentDetailView parent) {
		detailView = parent;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			detailView.fillMemoList();
		} catch(IndexOutOfBoundsException e) { }
	}
}
