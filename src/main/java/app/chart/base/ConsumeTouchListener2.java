/*
 * Touch listener that reports every touch as handled, so the attached view swallows all touches.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener2 implements View.OnTouchListener
{
	
	final ChartLoadView owner;
	
	ConsumeTouchListener2(ChartLoadView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(android.view.View v, MotionEvent event)
	{
		return true;
	}
	
}
