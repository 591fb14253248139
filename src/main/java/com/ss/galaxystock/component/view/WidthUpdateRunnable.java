package com.ss.galaxystock.component.view;

import com.eltevia.mc.db.DailyItem;
import com.eltevia.mc.db.StockItem;
import com.eltevia.mc.util.StockDataUtil;

/**
 * Pushes a live update of the current stock into every created panel.
 */
class WidthUpdateRunnable implements Runnable {

    private final StockItem stock;

    final MyDetailViewWidth owner;

    WidthUpdateRunnable(MyDetailViewWidth view, StockItem stock) { this.owner = view; this.stock = stock; }

    public void run() {
        // Only updates for the stock on screen are applied.
        if(stock != null && owner.currentItem != null && stock.getCode().equals(owner.currentItem.getCode())) {
            StockItem item = owner.currentItem;
            StockDataUtil.merge(item, stock);
            // Before the pager has built its panels there is nothing to update.
            if (owner.contentViews != null) {
                // Today's daily row is overwritten with the merged live values.
                if(owner.dailyData != null && owner.dailyData.size() > 0) {
                    DailyItem daily = (DailyItem)owner.dailyData.get(0);
                    daily.setNameText(item.getCurrentPrc());
                    daily.setLowText(item.getLowText());
                    daily.setDaebi(item.getDaebi());
                    daily.setDate(item.getDate());
                    daily.setHighPrc(item.getHighPrc());
                    daily.setRate(item.getRate());
                }

                for(DetailViewBase vs : owner.contentViews) {
                    // Slots whose panel has not been built yet are skipped.
                    if (vs == null)
                        continue;
                    vs.setDailyData(owner.dailyData);
                    vs.setItemData(item, item.getCode());
                }
            }
        }
    }
}
