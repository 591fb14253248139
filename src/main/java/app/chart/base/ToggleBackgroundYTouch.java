/*
 * On press, flips ChartUtil.isOverlayShown, shows the m07_dn background when it turns on and m07
 * when it turns off, and refreshes all chart layouts. It returns false, so the view still handles
 * the touch.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;

import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class ToggleBackgroundYTouch implements View.OnTouchListener {
	final ChartToolbar owner;

	ToggleBackgroundYTouch(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction())
		{
			case 0:
				if(!ChartUtil.isOverlayShown)
				{
					ChartUtil.isOverlayShown = true;
					v.setBackgroundResource(DrawableIds.m07_dn);
				} else {
					ChartUtil.isOverlayShown = false;
					v.setBackgroundResource(DrawableIds.m07);
				}
				ChartUtil.refreshAllChartLayouts();
				break;
			// Release always puts back m07, so m07_dn shows only while the finger is down.
			case 1:
				v.setBackgroundResource(DrawableIds.m07);
				break;
		}
		return false;
	}
}
