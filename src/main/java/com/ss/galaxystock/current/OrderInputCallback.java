/*
 * When the order input popup confirms, saves the entry through the second page's stockDb with
 * saveMesu. The returned values are set as profit values on the current pane's detail view.
 * Nothing is saved when the current pane is not found.
 */
package com.ss.galaxystock.current;

import com.ss.galaxystock.component.view.OrderConfirmListener;

/**
 * 주문 정보 입력 결과 수신 팝업 콜백 리스너 클래스.
 */
class OrderInputCallback
        implements OrderConfirmListener {

    final CurrentPage2 page2;

    OrderInputCallback(CurrentPage2 page) {
        this.page2 = page;
    }

    @Override
    public void onConfirm(String code, String name, String type, String price) {
        int position = this.page2.currentPosition;

        CurrentView2 view2 = (CurrentView2) this.page2.findPageView(this.page2.viewPager, position);
        if (view2 != null) {
            CurrentDetailView2 detailView = view2.getDetail();

            // If either the type or the price is "0", both are saved as "0"; for example, type "1"
            // with price "0" saves "0" and "0".
            if (type.equals("0") || price.equals("0")) {
                // setProfitValues runs with updateDepth raised, the same way the live update tasks run.
                page2.updateDepth = page2.updateDepth + 1;
                detailView.setProfitValues(page2.stockDb.saveMesu(code, name, "0", "0"));
                page2.updateDepth = page2.updateDepth - 1;
            } else {
                page2.updateDepth = page2.updateDepth + 1;
                detailView.setProfitValues(page2.stockDb.saveMesu(code, name, type, price));
                page2.updateDepth = page2.updateDepth - 1;
            }
        }
    }
}
