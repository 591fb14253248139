/*
 * Pauses the parent detail view whenever any message arrives; the message content is ignored.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class DetailRedrawHandler extends Handler {
	final CurrentDetailView detailView;
	
	DetailRedrawHandler(CurrentDetailView parent) {
		detailView = parent;
	}
	
	@Override
	public void handleMessage(Message msg) {
		detailView.onPause();
	}
}
