/*
 * On press, flips ChartUtil.isPeriodShown, shows the m10_dn background when it turns on and m10
 * when it turns off, and refreshes all chart layouts. It returns false, so the view still handles
 * the touch.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;

import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class ToggleBackgroundUTouch implements View.OnTouchListener {
	final ChartToolbar owner;

	ToggleBackgroundUTouch(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction())
		{
			case 0:
				if(!ChartUtil.isPeriodShown)
				{
					ChartUtil.isPeriodShown = true;
					v.setBackgroundResource(DrawableIds.m10_dn);
				} else {
					ChartUtil.isPeriodShown = false;
					v.setBackgroundResource(DrawableIds.m10);
				}
				ChartUtil.refreshAllChartLayouts();
				break;
			// Release always puts back m10, so m10_dn shows only while the finger is down.
			case 1:
				v.setBackgroundResource(DrawableIds.m10);
				break;
		}
		return false;
	}
}
