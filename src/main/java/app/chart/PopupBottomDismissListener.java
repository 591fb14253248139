package app.chart;

import android.view.View;

import app.chart.util.ChartUtil;

class PopupBottomDismissListener implements View.OnClickListener {
	final ChartManager owner;

	PopupBottomDismissListener(ChartManager owner) {
		this.owner = owner;
	}

	/**
	 * Handles a bottom menu choice, yet closes popupTop, not popupBottom.
	 */
	public void onClick(View v) {
		owner.onBottomMenuSelected(v);
		// Detach after recycling so the dismissed popup holds no recycled bitmap.
		ChartUtil.recycleDrawable(owner.popupTop.getBackground());
		owner.popupTop.setBackgroundDrawable(null);
		owner.popupTop.dismiss();
		owner.popupTop = null;
	}
}
