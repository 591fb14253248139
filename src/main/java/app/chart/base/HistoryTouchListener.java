/*
 * Touch listener on history buttons that inspects nothing and never consumes the event.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class HistoryTouchListener implements OnTouchListener
{
	final HistoryView owner;
	HistoryTouchListener(HistoryView owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch ( event.getAction() )
		{
			
		}
		// Returning false lets the same button's click listener still receive the tap.
		return false;
	}
}
