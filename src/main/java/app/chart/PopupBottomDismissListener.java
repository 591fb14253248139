/*
 * Click handler for the bottom popup. It passes the clicked view to onBottomMenuSelected first and
 * only then tears popupBottom down.
 */
package app.chart;

import android.view.View;

import app.chart.util.ChartUtil;

class PopupBottomDismissListener implements View.OnClickListener {
	final ChartManager owner;

	PopupBottomDismissListener(ChartManager owner) {
		this.owner = owner;
	}

	/**
	 * Handles a bottom menu choice and closes popupBottom.
	 */
	public void onClick(View v) {
		owner.onBottomMenuSelected(v);
		// popupBottom must be non-null here. It is set to null below, so it has to be reassigned
		// before the next click.
		ChartUtil.recycleDrawable(owner.popupBottom.getBackground());
		owner.popupBottom.setBackgroundDrawable(null);
		owner.popupBottom.dismiss();
		owner.popupBottom = null;
	}
}
