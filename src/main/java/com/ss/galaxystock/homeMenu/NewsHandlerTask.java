/*
 * Runnable that makes a WidgetNewsListView show its latest data by copying data into items and
 * refreshing the adapter.
 */
package com.ss.galaxystock.homeMenu;

class NewsHandlerTask implements Runnable {
	
	final NewsHandler handler;
	NewsHandlerTask(NewsHandler handler) { this.handler = handler; }

	@Override
	public void run() 
	{
		handler.view.items = handler.view.data;
		handler.view.adapter.notifyDataSetChanged();
	}
}
