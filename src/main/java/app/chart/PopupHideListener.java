/*
 * Click handler that only calls ChartUtil.showLoadDialog with the clicked view; nothing here
 * touches any popup.
 */
package app.chart;

import android.view.View;

import app.chart.util.ChartUtil;

class PopupHideListener implements View.OnClickListener {
	final ChartManager owner;

	PopupHideListener(ChartManager owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		ChartUtil.showLoadDialog(v);
	}
}
