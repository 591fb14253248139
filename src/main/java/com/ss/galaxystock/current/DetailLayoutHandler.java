/*
 * On any message, resets and reselects the chart buttons of the parent detail view. It then
 * records the chart image's current width and height and notifies a page change for the current
 * chart index.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class DetailLayoutHandler extends Handler {
	final CurrentDetailView detailView;
	
	DetailLayoutHandler(CurrentDetailView parent) {
		detailView = parent;
	}
	
	@Override
	public void handleMessage(Message msg) {
		detailView.clearChartSelection();
		detailView.selectChartButton();
		// Sizes are read when the message is handled; a view that has not been laid out yet
		// reports 0.
		detailView.chartWidth = detailView.chartImage.getWidth();
		detailView.chartHeight = detailView.chartImage.getHeight();

		detailView.notifyPageChanged(detailView.chartIndex);
	}
}
