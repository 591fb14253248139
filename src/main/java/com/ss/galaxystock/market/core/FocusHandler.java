/*
 * On any message, clears the owner's list focus, then posts FocusClearRunnable, which later
 * selects row 0.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class FocusHandler extends Handler {
	final CoreBaseDetailViewAIC2 owner;

	FocusHandler(CoreBaseDetailViewAIC2 owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		this.owner.listView.clearFocus();
		post(new FocusClearRunnable(this));
	}
}
