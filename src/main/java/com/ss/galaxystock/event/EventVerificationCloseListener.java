/*
 * On any popup close, opens screen 9302 with request code 1004 through the page held in the static
 * EventVerificationPage.mContext, then sends a back press to the handler's page. That static
 * context must hold an EventVerificationPage when this fires, or the cast or call fails.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.listener.PopupCloseListener;

class EventVerificationCloseListener implements PopupCloseListener {

    final EventVerificationHandler controller;

    EventVerificationCloseListener(EventVerificationHandler controller)  {
        this.controller = controller;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int nRet) {
        SSIntent intent = new SSIntent();
        intent.setScreenNo(controller.page, 9302);
        intent.setRequestCode(1004);
        ((EventVerificationPage) EventVerificationPage.mContext).openActivity(intent);
        // The back press comes after openActivity, so the new screen is requested before this page
        // handles back.
        controller.page.onBackPressed();
    }
}
