/*
 * Lets a detail view report paging lock, deletion, refresh and reset to its host.
 */
package com.ss.galaxystock.component.view;

import com.eltevia.mc.db.StockData;

public interface DetailViewCallback {
    void setPagingLocked(boolean locked);
    void onDeleteResult(StockData item);
    void onRefresh();
    void onReset();
}
