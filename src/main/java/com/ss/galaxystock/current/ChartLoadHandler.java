/*
 * Handler that ignores each message's contents and calls the page's updateStockInfo on the
 * handler's looper thread.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class ChartLoadHandler extends Handler {
	final CurrentChartPage page;
	ChartLoadHandler(CurrentChartPage page){
		this.page = page;
	}
	@Override
	public void handleMessage(Message msg) {
		page.updateStockInfo();
	}
}
