/*
 * Sets chartType to 11, which the period popup lists as its second entry. It then resets lastType
 * to -1 and queues message 0 on mainHandler.
 */
package com.ss.galaxystock.current;

import android.os.Message;
import android.view.View;

class PeriodOneYearListener implements View.OnClickListener {
	final CurrentChartPage page;
	PeriodOneYearListener(CurrentChartPage page) {
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		page.chartType = 11;
		page.lastType = -1;
		Message msg = page.mainHandler.obtainMessage(0);
		page.mainHandler.sendMessage(msg);
	}
}
