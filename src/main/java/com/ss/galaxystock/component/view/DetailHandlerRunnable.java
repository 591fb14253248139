/*
 * UI-thread step for DetailHandler. A what of 0 refreshes the detail view, 1 redraws its chart,
 * and any other value does nothing.
 */
package com.ss.galaxystock.component.view;

import android.os.Message;

class DetailHandlerRunnable implements Runnable{
	final DetailHandler handler;
	private final Message msg;
	DetailHandlerRunnable(DetailHandler handler, Message msg){this.handler=handler;this.msg=msg;}

	public void run() {
    	if(msg.what == 0) {
    		handler.owner.refreshDetail();
    	}else if(msg.what == 1) {
    		handler.owner.updateChart();
    	}
    }

}
