/*
 * Removes toolBar from container and only then recycles it through ChartUtil.recycleView.
 */
package app.chart;

import app.chart.util.ChartUtil;

class RemoveViewRunnable implements Runnable {
	final ChartView owner;

	RemoveViewRunnable(ChartView owner) {
		this.owner = owner;
	}

	public void run() {
		owner.container.removeView(owner.toolBar);
		ChartUtil.recycleView(owner.toolBar);
	}
}
