/*
 * Redraws the parent's chart on every message. An IndexOutOfBoundsException from drawChart is
 * swallowed instead of reaching the looper.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class DetailUpdateHandler extends Handler {
	final CurrentDetailView detailView;
	
	DetailUpdateHandler(CurrentDetailView parent) {
		detailView = parent;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			detailView.drawChart();
		} catch(IndexOutOfBoundsException e) { }
	}
}
