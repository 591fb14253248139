package com.ss.galaxystock.market.stocks;

import com.ss.galaxystock.component.view.OnPopupResultListener;

/**
 * 팝업 결과가 true 이면 TechPage 의 항목을 삭제하는 리스너
 *
 */
class TechPageToggleListener implements OnPopupResultListener {
    final TechPage page;

    TechPageToggleListener(TechPage page) {
        this.page = page;
    }

    @Override
    public void onResult(boolean result) {
        // A false result leaves the item in place.
        if (result) {
            this.page.deleteItem();
        }
    }
}
