/*
 * The contract a page source implements for the pager activity, with each call keyed by page
 * index. It covers binding views and filling items, requesting data into a StockListView, handling
 * network events, saving a page, reloading an item, and refreshing the list, detail, title and
 * chart.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

import com.eltevia.mc.db.StockData;

public interface PageBuilder {
	
	public void bindItem(int pageIndex, int screenId, View view, boolean isPlate);

	public void requestData(int pageIndex, StockListView view);
	
	public void setItemData(int pageIndex, StockData item);

	public void onNetworkEvent(boolean inner, String kind, String id, String data, Object obj);
	
	public void updateList(int pageIndex);
	
	public int savePage(int pageIndex);
	
	public void reloadItem(int pageIndex);

	public void updateDetail(int pageIndex);
	
	public void updateTitle(int pageIndex);

	public void updateChart(int pageIndex);
}
