/*
 * Handler that calls updateNotification on its QuickPanelManager when a message with what 54321
 * arrives; any other message is ignored.
 */
package com.ss.galaxystock.quickpanel;

import android.os.Handler;
import android.os.Message;

class ManagerHandler extends Handler {
	final QuickPanelManager manager;
	ManagerHandler(QuickPanelManager manager){
		this.manager = manager;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 54321:
		    manager.updateNotification();
			break;
		}
	}
}
