/*
 * Handles the close of the sort popup. It applies the chosen sort to the current page's
 * StockListView and asks the page to re-sort that view.
 */
package com.ss.galaxystock.market.stocks;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.market.core.StockListView;

/**
 * 시장별 정렬 선택 팝업 리스너
 *
 */
class ExchangeSortListener implements PopupCloseListener {
    final ExchangePage page;

    ExchangeSortListener(ExchangePage page) {
        this.page = page;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int result) {
        if (result != -1) {
            try {
                StockListView view = (StockListView) this.page.getPageView(this.page.getCurrentIndex());
                // Only a sort that differs from the view's current one triggers setSort,
                // requestSortUpdate and resetPosition, in that order.
                if (result != view.getSort()) {
                    view.setSort(result);
                    this.page.requestSortUpdate(this.page.getCurrentIndex(), view);
                    view.resetPosition();
                }
            } catch (Exception e) {
            }
        }
    }
}
