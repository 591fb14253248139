/*
 * Writes each message's obj, cast to String, into the toolbar's code field on the handler's
 * thread.
 */
package app.chart.base;

import android.os.Handler;
import android.os.Message;

class InputHandler extends Handler {
	final ChartToolbar owner;

	InputHandler(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public void handleMessage(Message msg){
		String status = (String)msg.obj;
		owner.codeField.setText(status);
	}
}
