/*
 * On any popup close, regardless of request code or result, calls onBackPressed on the
 * verification handler's page.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class EventVerificationBackListener implements PopupCloseListener {

    final EventVerificationHandler controller;

    EventVerificationBackListener(EventVerificationHandler controller)  {
        this.controller = controller;
    }
    @Override
    public void onCustomPopupClose(int requestCode, int nRet) {
        controller.page.onBackPressed();
    }
}
