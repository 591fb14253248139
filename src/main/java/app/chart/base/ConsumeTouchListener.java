/*
 * Touch listener that swallows every touch event so the touched view's events stop there.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ConsumeTouchListener implements OnTouchListener
{
	final PopupPanel owner;
	ConsumeTouchListener(PopupPanel owner)
	{
		this.owner = owner;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		// Returning true marks the event handled, so nothing beneath receives it.
		return true;
	}
}
