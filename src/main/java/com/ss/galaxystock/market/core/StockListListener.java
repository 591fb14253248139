/*
 * StockListView calls onCodeSelected when an item is selected and onNeedRefresh from onRefresh;
 * both reach its host.
 */
package com.ss.galaxystock.market.core;

import java.util.ArrayList;

public interface StockListListener {
	public void onListAction(int position, String code, ArrayList list);

	public void onCodeSelected(int position, String code);

	public void onCodeAction(int position, String code, String type);

	public void onNeedRefresh();
}
