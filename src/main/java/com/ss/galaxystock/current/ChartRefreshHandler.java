/*
 * Handler that ignores each message's contents and makes the page run reloadChart on the handler's
 * looper thread.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class ChartRefreshHandler extends Handler {
	final CurrentChartPage page;
	ChartRefreshHandler(CurrentChartPage page){
		this.page = page;
	}
	@Override
	public void handleMessage(Message msg) {
		page.reloadChart();
	}
}
