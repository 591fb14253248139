/*
 * Dialog button listener whose click handler does nothing, so pressing the button only closes the
 * dialog.
 */
package app.chart.base;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener
{

	final ChartLoadView owner;
	
	DialogDismissListener(ChartLoadView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) { }
	
}
