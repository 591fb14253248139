/*
 * Sets lastType to 2 before queuing message 0 on the page's mainHandler, so whatever handles that
 * message sees the new value.
 */
package com.ss.galaxystock.current;

import android.os.Message;
import android.view.View;

class ChartKindTwoListener implements View.OnClickListener {

	final CurrentChartPage page;
	ChartKindTwoListener(CurrentChartPage page){
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		page.lastType = 2;
		Message msg = page.mainHandler.obtainMessage(0);
		page.mainHandler.sendMessage(msg);
	}
}
