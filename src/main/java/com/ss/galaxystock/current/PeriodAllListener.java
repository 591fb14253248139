/*
 * Selects chart type 0 and resets lastType to -1, then queues message 0 on the page's mainHandler
 * so it reacts to the change.
 */
package com.ss.galaxystock.current;

import android.os.Message;
import android.view.View;

class PeriodAllListener implements View.OnClickListener {
	final CurrentChartPage page;
	PeriodAllListener(CurrentChartPage page){
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		page.chartType = 0;
		page.lastType = -1;
		Message msg = page.mainHandler.obtainMessage(0);
		page.mainHandler.sendMessage(msg);
	}
}
