/*
 * Dismisses the owning ChartOverlay on any touch and returns true so the event stops there.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener
{
	
	final ChartOverlay owner;
	
	OverlayTouchListener(ChartOverlay owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch (View v, MotionEvent event)
	{
		owner.dismiss();
		return true;
	}
}
