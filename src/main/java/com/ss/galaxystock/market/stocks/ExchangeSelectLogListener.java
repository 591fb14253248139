/*
 * Same flow as the selection listener for the exchange popup, plus a log line. A new index updates
 * selectedIndex and savedCode, saves the code, updates the current StockListView's detail item and
 * title, sets skipReload, requests data and resets the list position.
 */
package com.ss.galaxystock.market.stocks;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.market.core.StockListView;
import com.eltevia.mc.util.CommonUtil;

class ExchangeSelectLogListener implements PopupCloseListener {
    final ExchangePage page;

    ExchangeSelectLogListener(ExchangePage page) {
        this.page = page;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int result) {
        // Every close is logged with its requestCode and result, including -1, before any check is
        // made.
        this.page.log("onCustomPopupClose :: " + requestCode + ", " + result);
        if (result != -1) {
            try {
                // Any exception, such as from codes.get or the cast, is caught and ignored, which
                // can leave the state half updated.
                if (this.page.selectedIndex != result) {
                    this.page.selectedIndex = result;
                    this.page.savedCode = (String) this.page.codes.get(result);
                    CommonUtil.saveSelectedCode(this.page, this.page.savedCode);
                    StockListView view = (StockListView) this.page.getPageView(this.page.getCurrentIndex());
                    view.setDetailItem(this.page.selectedIndex, (String) this.page.titles.get(this.page.selectedIndex));
                    this.page.skipReload = true;
                    this.page.requestData(this.page.getCurrentIndex(), view);
                    view.resetPosition();
                }
            } catch (Exception e) {
            }
        }
    }
}
