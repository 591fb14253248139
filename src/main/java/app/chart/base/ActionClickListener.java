/*
 * Click handler that makes the owning ChartLoadView reload whenever the attached view is clicked.
 */
package app.chart.base;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{

	final ChartLoadView owner;
	
	ActionClickListener(ChartLoadView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.reload();
	}
	
}
