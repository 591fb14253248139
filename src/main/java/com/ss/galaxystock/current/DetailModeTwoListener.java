/*
 * On click, stores 2 in the detail view's chartIndex before queuing message 0 on its listHandler,
 * so the handler runs after the index is set.
 */
package com.ss.galaxystock.current;

import android.os.Message;
import android.view.View;

class DetailModeTwoListener implements View.OnClickListener {

	final CurrentDetailView view;
	DetailModeTwoListener(CurrentDetailView view){
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		this.view.chartIndex = 2;
		Message msg = view.listHandler.obtainMessage(0);
		view.listHandler.sendMessage(msg);
	}
}
