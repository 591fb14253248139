/*
 * Handler that calls the owning panel's refresh for any message it receives, on the thread it was
 * created on.
 */
package app.chart.base;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler
{
	final PopupPanel owner;
	RefreshHandler(PopupPanel owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		owner.refresh();
	}
}
