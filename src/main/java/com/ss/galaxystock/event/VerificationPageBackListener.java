/*
 * Calls onBackPressed on the verification page whenever a popup using this listener closes,
 * ignoring request code and result.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class VerificationPageBackListener implements PopupCloseListener {

    final EventVerificationPage page;

    VerificationPageBackListener(EventVerificationPage page)  {
        this.page = page;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int nRet) {
        page.onBackPressed();
    }
}
