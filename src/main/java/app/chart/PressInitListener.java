/*
 * On any click, it resets the chart on the manager's chartView and then hides the popup.
 */
package app.chart;

import android.view.View;

class PressInitListener implements View.OnClickListener {
	final ChartManager owner;

	PressInitListener(ChartManager owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.chartView.resetChart();
	    owner.hidePopup();
	}
}
