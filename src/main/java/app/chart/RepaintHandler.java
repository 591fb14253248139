/*
 * Handler bound to the looper of the thread that constructs it. It calls refreshData for every
 * message, whatever its what or contents.
 */
package app.chart;

import android.os.Handler;
import android.os.Message;

class RepaintHandler extends Handler {
	final ChartView owner;

	RepaintHandler(ChartView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.refreshData();
	}
}
