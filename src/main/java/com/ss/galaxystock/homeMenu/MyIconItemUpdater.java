/*
 * Runnable that copies a fresh StockData into the matching row of a WidgetMyIconListView, then
 * calls the view's getPositionForY with that row index.
 */
package com.ss.galaxystock.homeMenu;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

class MyIconItemUpdater implements Runnable
{
	final WidgetMyIconListView view;
	MyIconItemUpdater(WidgetMyIconListView view, int position, StockData item)
	{
		this.view = view;
		this.position = position;
		this.item = item;
	}
	
	private final int position;
	private final StockData item;
	
	@Override
	public void run() 
	{
		// The bounds check covers a list that shrank or was replaced before this ran.
		if (view.items != null && view.items.size() > position)
		{
			StockData stock = (StockData)view.items.get(position);
			// A different code at this position means the row no longer holds this stock, so
			// nothing is copied.
			if (stock.getCode().equals(item.getCode()))
			{
				CommonUtil.copyFields(stock, item);
				view.getPositionForY(position);
			}
		}
	}
}
