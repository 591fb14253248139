/*
 * Writes one pushed StockData into the detail view of the second page's current pane and refreshes
 * its basic info. It resolves the pane and item from currentPosition when it runs, and stops if
 * the pane, the detail view or the item is missing. The refresh runs with updateDepth raised by
 * one.
 */
package com.ss.galaxystock.current;

import com.eltevia.mc.db.StockData;

class DetailDataUpdateTask
        implements Runnable {

    final CurrentPage2 page2;
    private final StockData data;

    DetailDataUpdateTask(CurrentPage2 page, StockData data) {
        this.page2 = page;
        this.data = data;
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
        if (stockData == null) {
            return;
        }

        // Data for any code other than the shown item's is dropped.
        if (stockData.getCode().equals(this.data.getCode())) {
            detailView.setSocketDetailData(this.data);
            page2.updateDepth = page2.updateDepth + 1;
            detailView.refreshBasicInfo();
            page2.updateDepth = page2.updateDepth - 1;

        }
    }
}
