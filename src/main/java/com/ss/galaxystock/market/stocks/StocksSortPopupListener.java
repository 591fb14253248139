/*
 * Applies the sort picked in the sort popup to the list on the current page. It then asks the page
 * for freshly sorted data and scrolls the list back to the top.
 */
package com.ss.galaxystock.market.stocks;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.market.core.StockListView;

class StocksSortPopupListener implements PopupCloseListener
{
	final StocksPage page;

	StocksSortPopupListener(StocksPage page)
	{
		this.page = page;
	}

	public void onCustomPopupClose(int popupType, int selectedId)
	{
		// -1 means the popup closed without a choice.
		if (selectedId == -1)
			return;
		try
		{
			StockListView stockListView = (StockListView) page.getPageView(page.getCurrentIndex());
			// Picking the sort already in use requests nothing. A failed cast or any other
			// exception is swallowed, leaving the sort unchanged.
			if (selectedId != stockListView.getSort()) {
				stockListView.setSort(selectedId);
				page.requestSortUpdate(page.getCurrentIndex(), stockListView);
				stockListView.resetPosition();
			}
		}
		catch (Exception localException)
		{
    	}
		
	}	
}
