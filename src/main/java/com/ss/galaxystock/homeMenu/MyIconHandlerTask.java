/*
 * Applies a WidgetMyIconListView's pending items on the UI thread, or, while updates are paused,
 * discards them and reports the current items to callbacks.
 */
package com.ss.galaxystock.homeMenu;

class MyIconHandlerTask implements Runnable {
	
	final MyIconHandler handler;
	
	MyIconHandlerTask(MyIconHandler handler) { this.handler = handler; }	
	
	@Override
	public void run() {
		if (handler.view.updatesPaused) {
			handler.view.pendingItems = null;
			handler.view.callbacks.setItems(handler.view.items);
		} else {
			handler.view.items = handler.view.pendingItems;
			handler.view.adapter.notifyDataSetChanged();
			// The list height is refitted after the new items change the row count.
			handler.view.fitListHeight(handler.view.listView);		
		}
	}
}
