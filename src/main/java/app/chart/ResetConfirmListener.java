/*
 * Asks, in a yes/no dialog that cannot be cancelled, whether to reset the chart settings. Yes
 * calls resetIndex with the index captured here, and no only closes the dialog.
 */
package app.chart;

import android.app.AlertDialog;
import android.view.View;

import app.chart.util.ChartUtil;

class ResetConfirmListener implements View.OnClickListener {
	final ChartManager owner;
	private final int index;

	ResetConfirmListener(ChartManager owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public void onClick(View v) {
		// ChartUtil.activity must be a live Activity when this click arrives, since the dialog is
		// built and shown on it.
		AlertDialog.Builder builder = new AlertDialog.Builder(ChartUtil.activity);
		builder.setMessage("차트 설정을 초기화 하시겠습니까?")
		.setCancelable(false)
		.setPositiveButton("예", new ResetPositiveListener(this, index))
		.setNegativeButton("아니오", new ResetNegativeListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
