/*
 * Handles the close of the exchange selection popup. A newly chosen index is stored on the page,
 * and its code is saved through CommonUtil. The current StockListView then gets that index and its
 * title, and data for the current page is requested again.
 */
package com.ss.galaxystock.market.stocks;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.market.core.StockListView;
import com.eltevia.mc.util.CommonUtil;

/**
 *  시장별 거래소 선택 팝업 리스너
 *
 */
class ExchangeSelectListener implements PopupCloseListener {
    final ExchangePage page;

    ExchangeSelectListener(ExchangePage page) {
        this.page = page;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int result) {
        try {
            // A result of -1, or the index that is already selected, leaves everything unchanged.
            if (!(result == -1 || this.page.selectedIndex == result)) {
                this.page.selectedIndex = result;
                this.page.savedCode = (String) this.page.codes.get(result);
                CommonUtil.saveSelectedCode(this.page, this.page.savedCode);
                StockListView view = (StockListView) this.page.getPageView(this.page.getCurrentIndex());
                view.setDetailItem(this.page.selectedIndex, (String) this.page.titles.get(this.page.selectedIndex));
                // skipReload is set before requestData runs, and the list position is reset only
                // after the request is made.
                this.page.skipReload = true;
                this.page.requestData(this.page.getCurrentIndex(), view);
                view.resetPosition();
            }
        } catch (Exception e) {
        }
    }
}
