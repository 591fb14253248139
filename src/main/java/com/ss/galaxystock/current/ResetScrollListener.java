/*
 * On click, resets the parent's chart index to 0 and posts message 0 to its listHandler, so the
 * update runs later on that handler's thread.
 */
package com.ss.galaxystock.current;

import android.view.View;

class ResetScrollListener implements View.OnClickListener {
	final CurrentDetailView detailView;
	
	ResetScrollListener(CurrentDetailView parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// The index must be set before the message is sent, since the handler reads it when the
		// message is handled.
		detailView.chartIndex = 0;
		detailView.listHandler.sendMessage(detailView.listHandler.obtainMessage(0));
	}
}
