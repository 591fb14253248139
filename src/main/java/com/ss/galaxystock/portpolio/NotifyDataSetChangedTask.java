/*
 * Runnable that tells the handler's list adapter its rows changed, on the UI thread.
 */
package com.ss.galaxystock.portpolio;

class NotifyDataSetChangedTask implements Runnable{
	
	final ListMessageHandler handler;
	
	NotifyDataSetChangedTask (ListMessageHandler handler){
		this.handler = handler;
	}
	
	public void run() {
		handler.listView.adapter.notifyDataSetChanged();
	}

}
