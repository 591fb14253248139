/*
 * Touch listener that, on each press (action 0, ACTION_DOWN), flips the shared
 * ChartUtil.isSignalShown flag, sets the view's background and refreshes every chart layout. It
 * returns false, so the event is not consumed.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;

import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class AlarmShinTouch implements View.OnTouchListener{
	final ChartToolbar owner;

	AlarmShinTouch(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction())
		{
			case 0:
				if(!ChartUtil.isSignalShown)
				{
					ChartUtil.isSignalShown = true;
					v.setBackgroundResource(DrawableIds.alarm_shin);

				} else {
					ChartUtil.isSignalShown = false;
					v.setBackgroundResource(DrawableIds.alarm_shin);
				}
				ChartUtil.refreshAllChartLayouts();
				break;
		}
		return false;
	}
}
