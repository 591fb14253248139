/*
 * Applies a live quote to the detail view when it is for the shown item. It merges the quote into
 * currentItem, redraws the price area, patches the first daily record, then redraws the list with
 * index 0 and the market type.
 */
package com.ss.galaxystock.component.view;

import com.eltevia.mc.db.StockRecord;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

class ItemUpdateRunnable implements Runnable {

	private final StockData stock;
	final MyDetailView owner;

	ItemUpdateRunnable(MyDetailView view, StockData stock) { this.owner = view; this.stock = stock; }

	public void run() {
		// Quotes for another code, or that arrive before an item is shown, are dropped.
		if(stock != null && owner.currentItem != null && stock.getCode().equals(owner.currentItem.getCode())) {
			StockData item = owner.currentItem;
			CommonUtil.mergeStockData(item, stock);
			((MyDetailView)owner.getInstance()).showSise();
			if(owner.dailyData != null && owner.dailyData.size() > 0) {
				// Only the record at index 0 takes new values. The item's current price,
				// accumulated volume, getDaebi, date, high price and rate go into the name, low,
				// high, volume, price and rate setters, in that pairing.
				StockRecord daily = (StockRecord)owner.dailyData.get(0);
				daily.setNameText(item.getCurrentPrc());
				daily.setLowText(item.getAccumTrdVol());
				daily.setHighText(item.getDaebi());
				daily.setVolumeText(item.getDate());
				daily.setPriceText(item.getHighPrc());
				daily.setRateText(item.getRate());
			}
			((MyDetailView)owner.getInstance()).showChugaList(0, owner.marketType);
		}
	}
}
