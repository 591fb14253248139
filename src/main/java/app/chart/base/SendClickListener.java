/*
 * On click, prepares the shared chart manager and then posts an empty message to the panel's
 * handler, so preparation happens before the handler runs.
 */
package app.chart.base;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import app.chart.util.ChartUtil;

class SendClickListener implements OnClickListener
{
	final PopupPanel owner;
	SendClickListener(PopupPanel owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		ChartUtil.chartManager.prepare();

		Message msg = new Message();
		owner.handler.sendMessage(msg);
	}
}
