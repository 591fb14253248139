package com.ss.galaxystock.component.view;

import com.eltevia.mc.db.DailyItem;
import com.eltevia.mc.db.StockItem;
import com.eltevia.mc.util.StockDataUtil;

/**
 * Applies a live stock update to the detail view on the thread that runs it.
 */
class ItemUpdateRunnable implements Runnable {

	private final StockItem stock;
	final MyDetailView owner;

	ItemUpdateRunnable(MyDetailView view, StockItem stock) { this.owner = view; this.stock = stock; }

	public void run() {
		// Updates for any stock other than the one on screen are dropped.
		if(stock != null && owner.currentItem != null && stock.getCode().equals(owner.currentItem.getCode())) {
			StockItem item = owner.currentItem;
			// Merge into the existing item so fields the update lacks keep their values.
			StockDataUtil.merge(item, stock);
			((MyDetailView)owner.getInstance()).showSise();
			// The first daily row is today's, so it is overwritten with the live figures.
			if(owner.dailyData != null && owner.dailyData.size() > 0) {
				DailyItem daily = (DailyItem)owner.dailyData.get(0);
				daily.setNameText(item.getCurrentPrc());
				daily.setLowText(item.getLowText());
				daily.setDaebi(item.getDaebi());
				daily.setDate(item.getDate());
				daily.setHighPrc(item.getHighPrc());
				daily.setRate(item.getRate());
			}
			((MyDetailView)owner.getInstance()).showChugaList(0, owner.marketType);
		}
	}
}
