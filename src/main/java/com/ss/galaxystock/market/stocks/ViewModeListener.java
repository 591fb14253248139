/*
 * Handles the close of the view mode popup. It stores the chosen mode in the "view_mode"
 * preference and refreshes the page's current view.
 */
package com.ss.galaxystock.market.stocks;

import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.component.listener.PopupCloseListener;

/**
 * 화면 모드 선택 팝업 선택 리스너
 *
 */
class ViewModeListener implements PopupCloseListener {
    final ExchangePage page;

    ViewModeListener(ExchangePage page) {
        this.page = page;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int result) {
        if (result != -1) {
            int oldMode = PrefUtil.getIntPref(this.page.getExchangePage(), "view_mode");
            // The preference is written and the page refreshed only when the result differs from
            // the stored mode.
            if (!(result == -1 || oldMode == result)) {
                PrefUtil.setIntPref(this.page.getExchangePage(), "view_mode", result);
                this.page.refreshCurrentPage();
            }
        }
    }
}
