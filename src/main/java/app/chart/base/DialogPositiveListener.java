/*
 * Dialog button listener that calls confirm on the owning ChartLoadView, whichever button
 * triggered it.
 */
package app.chart.base;

import android.content.DialogInterface;

class DialogPositiveListener implements android.content.DialogInterface.OnClickListener 
{
	
	final ChartLoadView owner;
	
	DialogPositiveListener(ChartLoadView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.confirm();
	}
	
}
