/*
 * Applies a stored visibility to the ChartView toolBar and resizes it through the given layout
 * params. The height is always 38 dp, and the width becomes 110 dp only when showing.
 */
package app.chart;

import android.view.View;
import android.widget.RelativeLayout;

import app.chart.util.ChartUtil;

class VisibilityRunnable implements Runnable {
	final ChartView owner;
	private final int visibility;
	private final RelativeLayout.LayoutParams params;

	VisibilityRunnable(ChartView owner, int visibility, RelativeLayout.LayoutParams params) {
		this.owner = owner;
		this.visibility = visibility;
		this.params = params;
	}

	public void run() {
		owner.toolBar.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			// For INVISIBLE or GONE, the width already in params is kept as passed.
			params.width = (int)ChartUtil.dipToPx(110);
		}
		params.height = (int)ChartUtil.dipToPx(38);
		owner.toolBar.setLayoutParams(params);
	}
}
