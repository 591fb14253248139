/*
 * Runnable that applies a WidgetLayout update chosen by the message's what: 0 copies data into
 * stockList and redraws the price views, 1 copies chartData into chartSource and redraws the
 * charts, and any other value does nothing.
 */
package com.ss.galaxystock.homeMenu;

import android.os.Message;

class WidgetLayoutMessageTask implements Runnable {

	final WidgetLayoutHandler handler;
	WidgetLayoutMessageTask(WidgetLayoutHandler handler, Message msg) 
	{ 
		this.handler = handler;
		this.message = msg; 
	}
	private final Message message;

	@Override
	public void run() {
		if (message.what == 0) {
			handler.layout.stockList = handler.layout.data;
			handler.layout.updatePriceViews();
		} else if (message.what == 1) {
			handler.layout.chartSource = handler.layout.chartData;
			handler.layout.updateCharts();
		}
	}

}
