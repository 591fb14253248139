/*
 * Asks for confirmation before clearing trend lines. It builds an AlertDialog on
 * ChartUtil.activity whose yes button runs ConfirmResetListener and whose no button runs
 * CancelResetListener.
 */
package app.chart.base;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import app.chart.util.ChartUtil;

class ResetTrendLinesClick implements OnClickListener {
	
	final IndicatorView owner;
	ResetTrendLinesClick(IndicatorView owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		// The dialog uses the static ChartUtil.activity, not the clicked view's context, so that
		// field must be set before any click.
		AlertDialog.Builder builder = new AlertDialog.Builder(ChartUtil.activity);
		builder.setTitle("추세선 초기화").setMessage("저장된 모든 추세선을 삭제하시겠습니까?")
		.setPositiveButton("예", new ConfirmResetListener(this))
		.setNegativeButton("아니오", new CancelResetListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
