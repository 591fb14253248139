/*
 * Applies the choice made in the sort popup to the page: a new sort position is stored and
 * dispatched, while anything else only triggers a reload.
 */
package com.ss.galaxystock.market.capitalization;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;

class MarketCapPopupCloseListener implements PopupCloseListener {
    final MarketCapPage page;

    MarketCapPopupCloseListener(MarketCapPage marketCapPage) {
        this.page = marketCapPage;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int pos) {
        // A cancelled popup (-1), or picking the sort already in use, only reposts message 101
        // after 10 ms.
        if (pos == -1 || this.page.sortIndex == pos) {
            this.page.reloadHandler.sendEmptyMessageDelayed(101, 10);
            return;
        }
        this.page.sortIndex = pos;
        // The message's what is the sort index itself; for example, picking position 2 posts what
        // = 2 after 100 ms.
        this.page.sortHandler.sendMessageDelayed(this.page.sortHandler.obtainMessage(this.page.sortIndex), 100);
        CommonUtil.makeToast(this.page.getPage(), R.string.editpage_sort_ok_massage, 1).show();
        if (1 == this.page.mode || 2 == this.page.mode) {
            this.page.titleMenu.setRightTopMenuType(6);
        }
    }
}
