/*
 * Click listener that forwards any click to its dialog's handleClick, ignoring which view was
 * pressed.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;

class DelegatingClickListener implements OnClickListener
{
	final ChartSettingsDialog owner;
	DelegatingClickListener(ChartSettingsDialog owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		this.owner.handleClick();
	}
}
