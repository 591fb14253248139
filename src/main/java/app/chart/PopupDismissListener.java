/*
 * Closes the main popup on click. It recycles its background, clears the selected view, dismisses
 * popupMain and nulls the field, so popupMain must be set beforehand.
 */
package app.chart;

import android.view.View;

import app.chart.util.ChartUtil;

class PopupDismissListener implements View.OnClickListener {
	final ChartManager owner;

	PopupDismissListener(ChartManager owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		ChartUtil.recycleDrawable(owner.popupMain.getBackground());
		owner.popupMain.setBackgroundDrawable(null);
		owner.setSelectedView(null);
		owner.popupMain.dismiss();
		owner.popupMain = null;
	}
}
