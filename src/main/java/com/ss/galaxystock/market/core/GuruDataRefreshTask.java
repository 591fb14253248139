/*
 * Runnable that merges the stock data captured at construction into the owner's detail data, then
 * redraws the detail view; nothing happens while detail data is null.
 */
package com.ss.galaxystock.market.core;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

class GuruDataRefreshTask implements Runnable {
	final CoreBaseDetailViewGuru2 owner;
	private final StockData stockData;
	
	GuruDataRefreshTask(CoreBaseDetailViewGuru2 owner, StockData stockData) {
		this.owner = owner;
		this.stockData = stockData;
	}
	
	@Override
	public void run() {
		if (owner.detailData != null) {
			CommonUtil.applyStockData(owner.detailData, stockData);
			owner.updateDetailView();
		}
	}
}
