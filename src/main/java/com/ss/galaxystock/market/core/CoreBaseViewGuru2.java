/*
 * List view that ignores setEditable and setItems. Its updateDetail pushes an incoming item into
 * the detail view only when the item matches what the current tab is showing.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.util.AttributeSet;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;

public class CoreBaseViewGuru2 extends StockListView {
    public CoreBaseViewGuru2(Context context) {
        super(context);
    }

    public CoreBaseViewGuru2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CoreBaseViewGuru2 getInstance() {
        return this;
    }

    @Override
    public void setEditable(boolean enable) {
    }

    @Override
    public void setItems(ArrayList items, int tabMode) {
    }

    @Override
    public boolean updateDetail(StockData item) {
        // Returns true only on a match; tabs other than 0 and 1 always return false.
        boolean result = false;
        int tabType = getCurrentTab();
        // Tab 0 compares codes with the current stock data; for example, shown "A" and incoming
        // "A" update the detail and refresh the tabs. With no current data nothing happens and
        // nothing is logged.
        if (tabType == 0) {
            StockData detailData = getStockData();
            if (detailData != null) {
                if (detailData.getCode().equals(item.getCode())) {
                    result = true;
                    getDetailView().setDetailData(item);
                    getDetailView().refreshTabs();
                } else {
                    result = false;
                }
                log("setDetailData :: " + detailData.getCode() + " vs " + item.getCode());
            }
        } else if (tabType == 1) {
            // Tab 1 matches against getFindCode and updates the detail without refreshing the
            // tabs; a null item returns false.
            String code = getFindCode();
            if (item != null && code.equals(item.getCode())) {
                result = true;
                getDetailView().setDetailData(item);
            }
        }
        return result;
    }

    private void log(String msg) {
        DebugLog.debugTagged("CBP2", "CBVGuru2/" + msg);
    }
}
