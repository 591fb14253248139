/*
 * Sets chartType to 1 and clears lastType to -1, then queues message 0 on mainHandler so the page
 * reacts to the new period.
 */
package com.ss.galaxystock.current;

import android.os.Message;
import android.view.View;

class PeriodOneDayListener implements View.OnClickListener {
	final CurrentChartPage page;
	PeriodOneDayListener(CurrentChartPage page) {
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		page.chartType = 1;
		page.lastType = -1;
		Message msg = page.mainHandler.obtainMessage(0);
		page.mainHandler.sendMessage(msg);
	}
}
