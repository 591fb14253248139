/*
 * Runnable that makes a WidgetPriceTotalListView show its latest data by copying data into items
 * and refreshing the adapter.
 */
package com.ss.galaxystock.homeMenu;

class PriceTotalHandlerTask implements Runnable {
	
	final PriceTotalHandler handler;
	PriceTotalHandlerTask(PriceTotalHandler handler) { this.handler = handler; }
	
	@Override
	public void run() 
	{
		handler.view.items = handler.view.data;
		handler.view.adapter.notifyDataSetChanged();
	}

}
