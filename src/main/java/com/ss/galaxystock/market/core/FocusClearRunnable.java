/*
 * Moves the list of the handler's owner to its first row with setSelection(0); FocusHandler posts
 * it.
 */
package com.ss.galaxystock.market.core;

class FocusClearRunnable implements Runnable {
	final FocusHandler owner;

	FocusClearRunnable(FocusHandler owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		this.owner.owner.listView.setSelection(0);
	}

}
