/*
 * Handler that passes the edit list's current items to its callback when message code 0 arrives;
 * other codes are ignored.
 */
package com.ss.galaxystock.component.view;

import android.os.Handler;
import android.os.Message;

class GroupItemHandler extends Handler {
	final Edit_GroupItem_ListView owner;
	
	GroupItemHandler(Edit_GroupItem_ListView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case (0):
				owner.callback.onListChanged(owner.items);
				break;
			default:
				break;
		}
	}
}
