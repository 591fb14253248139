/*
 * A blank view that removes itself from its parent on the first touch; dismiss requires it to have
 * been added to a ViewGroup.
 */
package app.chart.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view laid over the chart layout; any touch on it (OverlayTouchListener) takes it off again.
 */
class ChartOverlay extends View
{
	ChartOverlay(Context context)
	{
		super(context);
		setOnTouchListener(new OverlayTouchListener(this));
	}

	void dismiss()
	{
		((ViewGroup) getParent()).removeView(this);
	}
}
