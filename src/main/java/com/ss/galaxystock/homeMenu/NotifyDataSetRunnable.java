/*
 * Run on the UI thread; tells the view's adapter its data changed.
 */
package com.ss.galaxystock.homeMenu;

class NotifyDataSetRunnable implements Runnable {
	final MenuSearchListHandler handler;

	NotifyDataSetRunnable(MenuSearchListHandler handler) {
		this.handler = handler;
	}

	public void run() {
		handler.view.adapter.notifyDataSetChanged();
	}
}
