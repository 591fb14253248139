/*
 * Applies one live quote to one list row on the UI thread. The index was found earlier, so the
 * items are checked again: an empty or shorter list, or a different code at that index, drops the
 * update. A matching row is merged through CommonUtil.updateStock and redrawn only when it is on
 * screen.
 */
package com.ss.galaxystock.market.capitalization;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

class SocketUpdateRunnable implements Runnable {
    final MarketCapListView listView;
    private final StockData update;
    private final int index;
    
    SocketUpdateRunnable(final MarketCapListView listView, final int index, final StockData update) {
        this.listView = listView;
        this.index = index;
        this.update = update;
    }
    
    @Override
    public void run() {
        if (this.listView.items == null) {
            return;
        }
        if (this.listView.items.size() <= this.index) {
            return;
        }
        final StockData stock = (StockData)this.listView.items.get(this.index);
        if (stock.getCode().equals(this.update.getCode())) {
            CommonUtil.updateStock(stock, this.update);
        } else {
            return;
        }
        // For example, with rows 5 to 14 visible and index 20, nothing is redrawn now; the row
        // shows the merged values when the adapter next binds it.
        if (this.listView.self != null && this.listView.adapter != null && this.index >= this.listView.self.getFirstVisiblePosition() && this.index <= this.listView.self.getLastVisiblePosition()) {
            this.listView.adapter.notifyDataSetChanged();
        }
    }
}
