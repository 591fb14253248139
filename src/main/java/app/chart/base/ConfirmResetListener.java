/*
 * Positive-button handler of the reset dialog: it removes all trend lines from the shared chart
 * view, closes the dialog, then refreshes the chart so the removal is drawn.
 */
package app.chart.base;


import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import app.chart.util.ChartUtil;

class ConfirmResetListener implements OnClickListener {
	
	final ResetTrendLinesClick owner;
	ConfirmResetListener(ResetTrendLinesClick owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ChartUtil.chartManager.chartView.clearTrendLines();
		dialog.dismiss();
		ChartUtil.chartManager.refreshChart();
	}
}
