/*
 * Sets the toolbar's period button text to each message's obj, which must be a String.
 */
package app.chart.base;

import android.os.Handler;
import android.os.Message;

class NoticeHandler extends Handler {
	final ChartToolbar owner;

	NoticeHandler(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public void handleMessage(Message msg)
	{
		String status = (String)msg.obj;
		owner.periodButton.setText(status);
	}
}
