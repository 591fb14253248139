/*
 * Passes the clicked view to onTopMenuSelected first. It then recycles and clears popupTop's
 * background, dismisses popupTop and sets the field to null.
 */
package app.chart;

import android.view.View;

import app.chart.util.ChartUtil;

class PopupTopDismissListener implements View.OnClickListener {
	final ChartManager owner;

	PopupTopDismissListener(ChartManager owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.onTopMenuSelected(v);
		ChartUtil.recycleDrawable(owner.popupTop.getBackground());
		owner.popupTop.setBackgroundDrawable(null);
		owner.popupTop.dismiss();
		owner.popupTop = null;
	}
}
