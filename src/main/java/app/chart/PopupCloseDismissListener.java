/*
 * Click handler that reports the clicked view to onCloseMenuSelected. It then recycles and
 * detaches popupTop's background, dismisses popupTop and clears the field, which must be non-null
 * on entry.
 */
package app.chart;

import android.view.View;

import app.chart.util.ChartUtil;

class PopupCloseDismissListener implements View.OnClickListener {
	final ChartManager owner;

	PopupCloseDismissListener(ChartManager owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.onCloseMenuSelected(v);
		ChartUtil.recycleDrawable(owner.popupTop.getBackground());
		owner.popupTop.setBackgroundDrawable(null);
		owner.popupTop.dismiss();
		owner.popupTop = null;
	}
}
