/*
 * Click handler that resets the ChartView it was built with, whatever view was clicked.
 */
package app.chart;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
	final ChartView owner;

	DetailClickListener(ChartView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.resetChart();
	}
}
