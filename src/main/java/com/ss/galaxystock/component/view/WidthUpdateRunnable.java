/*
 * Applies a live quote to the wide detail view when its code matches stockData. It merges the
 * quote, patches the first daily record with the new values and pushes the daily data and item to
 * every panel view present.
 */
package com.ss.galaxystock.component.view;

import com.eltevia.mc.db.StockRecord;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

class WidthUpdateRunnable implements Runnable {

    private final StockData stock;

    final MyDetailViewWidth owner;

    WidthUpdateRunnable(MyDetailViewWidth view, StockData stock) { this.owner = view; this.stock = stock; }

    public void run() {
        if(stock != null && owner.stockData != null && stock.getCode().equals(owner.stockData.getCode())) {
            StockData item = owner.stockData;
            CommonUtil.mergeStockData(item, stock);
            // With no detailViews array, the merge above still happens but nothing else is
            // updated.
            if (owner.detailViews != null) {
                if(owner.dailyData != null && owner.dailyData.size() > 0) {
                    // Uses the same pairing as ItemUpdateRunnable: current price into name, volume
                    // into low, getDaebi into high, date into volume, high price into price and
                    // rate into rate.
                    StockRecord daily = (StockRecord)owner.dailyData.get(0);
                    daily.setNameText(item.getCurrentPrc());
                    daily.setLowText(item.getAccumTrdVol());
                    daily.setHighText(item.getDaebi());
                    daily.setVolumeText(item.getDate());
                    daily.setPriceText(item.getHighPrc());
                    daily.setRateText(item.getRate());
                }

                // Empty slots are passed over. Each present view gets the shared dailyData and the
                // item, with the item's own code as the second argument.
                for(DetailViewBase vs : owner.detailViews) {
                    if (vs == null)
                        continue;
                    vs.setDailyData(owner.dailyData);
                    vs.setItemData(item, item.getCode());
                }
            }
        }
    }
}
