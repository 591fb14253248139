/*
 * Runnable that copies a fresh StockData into the matching row of a WidgetPriceTotalListView and
 * asks the view to update that one row.
 */
package com.ss.galaxystock.homeMenu;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

class PriceTotalItemUpdater implements Runnable
{
	final WidgetPriceTotalListView view;
	PriceTotalItemUpdater(WidgetPriceTotalListView view, int position, StockData item)
	{
		this.view = view;
		this.position = position;
		this.item = item;
	}
	
	private final StockData item;
	private final int position;
	
	@Override
	public void run() 
	{
		// The bounds check covers a list that shrank or was replaced before this ran.
		if (view.items != null && view.items.size() > position)
		{
			StockData stock = (StockData)view.items.get(position);
			// A different code at this position means the row now holds another stock, so the
			// update is dropped.
			if (stock.getCode().equals(item.getCode()))
			{
				CommonUtil.copyFields(stock, item);
				view.updateItem(position);
			}
		}
	}
};
