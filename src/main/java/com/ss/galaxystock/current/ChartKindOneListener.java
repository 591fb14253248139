/*
 * On click, sets the chart page's lastType to 1, then queues message 0 on the page's mainHandler
 * so it reacts to the new kind.
 */
package com.ss.galaxystock.current;

import android.os.Message;
import android.view.View;

class ChartKindOneListener implements View.OnClickListener {
	final CurrentChartPage page;
	ChartKindOneListener(CurrentChartPage page){
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		page.lastType = 1;
		Message msg = page.mainHandler.obtainMessage(0);
		page.mainHandler.sendMessage(msg);
	}
}
