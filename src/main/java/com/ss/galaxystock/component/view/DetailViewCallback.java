package com.ss.galaxystock.component.view;

import com.eltevia.mc.db.StockItem;

/**
 * Events a detail view reports back to its host.
 */
public interface DetailViewCallback {
    void onStockChanged(boolean updateOnly);
    void onDeleteResult(StockItem item);
    void onRefresh();
    void onReset();
}
