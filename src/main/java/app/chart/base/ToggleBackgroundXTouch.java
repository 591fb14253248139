/*
 * On press, flips ChartUtil.isIndicatorShown, shows the m06_dn background when it turns on and m06
 * when it turns off, and refreshes all chart layouts. It returns false, so the view still handles
 * the touch.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;

import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class ToggleBackgroundXTouch implements View.OnTouchListener {
	final ChartToolbar owner;

	ToggleBackgroundXTouch(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction())
		{
			case 0:
				if(!ChartUtil.isIndicatorShown)
				{
					ChartUtil.isIndicatorShown = true;
					v.setBackgroundResource(DrawableIds.m06_dn);
				} else {
					ChartUtil.isIndicatorShown = false;
					v.setBackgroundResource(DrawableIds.m06);
				}
				ChartUtil.refreshAllChartLayouts();
				break;
			// Release always puts back m06, so m06_dn shows only while the finger is down.
			case 1:
				v.setBackgroundResource(DrawableIds.m06);
				break;
		}
		return false;
	}
}
