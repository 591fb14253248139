/*
 * Sets the toolbar's count button text to each message's obj, which must be a String.
 */
package app.chart.base;

import android.os.Handler;
import android.os.Message;

class StatusHandler extends Handler{
	final ChartToolbar owner;

	StatusHandler(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public void handleMessage(Message msg)
	{
		String status = (String)msg.obj;
		owner.countButton.setText(status);
	}

}
