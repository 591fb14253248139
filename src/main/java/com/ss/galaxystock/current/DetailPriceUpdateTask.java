/*
 * Applies a pushed price list for one code to the price tab of the second page's current pane. It
 * resolves the pane and item from currentPosition when it runs. It returns without change if the
 * pane or detail view is missing, the selected tab is not 1, no item exists at the index, or the
 * item's code differs.
 */
package com.ss.galaxystock.current;

import java.util.ArrayList;

import com.eltevia.mc.db.StockData;

class DetailPriceUpdateTask
        implements Runnable {

    final CurrentPage2 page2;
    private final String code;
    private final ArrayList prices;

    DetailPriceUpdateTask(CurrentPage2 page, String code, ArrayList prices) {
        this.page2 = page;
        this.code = code;
        this.prices = prices;
    }

    @Override
    public void run() {
        int position = this.page2.currentPosition;
        int index = this.page2.wrapPageIndex(position);
        StockData stockData = this.page2.getItemAt(index);

        CurrentView2 view2 = (CurrentView2) this.page2.findPageView(this.page2.viewPager,
                position);
        if (view2 == null) {
            return;
        }

        CurrentDetailView2 detailView = view2.getDetail();
        if (detailView == null) {
            return;
        }
        // only while the price tab is shown
        if (detailView.getTabSelect() != 1) {
            return;
        }
        if (stockData == null) {
            return;
        }

        if (stockData.getCode().equals(this.code)) {
            // The list is stored before refreshPriceTab, which runs with updateDepth raised by one
            // and lowered after, as in the detail update task.
            detailView.setSocketPriceData(this.prices);
            page2.updateDepth = page2.updateDepth + 1;
            detailView.refreshPriceTab();
            page2.updateDepth = page2.updateDepth - 1;
        }
    }
}
