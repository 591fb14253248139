/*
 * Callback that reports a boolean outcome and, separately, which stock item was deleted.
 */
package com.ss.galaxystock.component.view;

import com.eltevia.mc.db.StockData;

/**
 * Callback interface.
 */
public interface DetailViewCallback2 {
    public void onResult(boolean result);
    public void onItemDeleted(StockData item);
}
