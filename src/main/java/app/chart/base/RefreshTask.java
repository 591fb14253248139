/*
 * Posted by refreshAfterChange: rereads the whole panel into the indicator, then redraws the chart
 * twice.
 */
package app.chart.base;

import app.chart.util.ChartUtil;

class RefreshTask implements Runnable {
	RefreshTask(ChartSettingsPanel panel) {
		this.panel = panel;
	}
	
	final ChartSettingsPanel panel;
	@Override
	public void run() {
		this.panel.readValues();
		ChartUtil.chartManager.refreshChart();
		ChartUtil.chartManager.refresh();
	}
}
