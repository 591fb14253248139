/*
 * Dismisses the owner's searchMenu when a message with what 0 arrives; every other message code is
 * ignored.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class TabHandler extends Handler {
	final MyPageActivity owner;

	TabHandler(MyPageActivity owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.owner.searchMenu.dismiss();
			break;
		}
	}
}
