package com.ss.galaxystock.market.core;

import android.view.View;

import com.eltevia.mc.db.StockData;

/**
 * Builds and drives the content of pager pages. Every method takes the page index it acts on.
 */
public interface PageBuilder {
	
	public void setPageView(int pageIndex, int screenId, View view, boolean isPlate);

	/**
	 * Called when a reload finds requestState at 2 or 3.
	 */
	public void setStockList(int pageIndex, StockListView view);
	
	public void setStockData(int pageIndex, StockData item);

	public void onPageEvent(boolean inner, String kind, String id, String data, Object obj);
	
	public void scrollPage(int pageIndex);
	
	public void savePage(int pageIndex);
	
	/**
	 * Called repeatedly on the current page while rolling mode is on.
	 */
	public void rollPage(int pageIndex);

	public void refreshPage(int pageIndex);
	
	public void updateTitle(int pageIndex);
}
