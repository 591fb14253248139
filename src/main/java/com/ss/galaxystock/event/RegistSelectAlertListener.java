/*
 * Close listener for the missing ID alert; closing it does nothing, so the registration form stays
 * open.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class RegistSelectAlertListener implements PopupCloseListener {
    final EventRegistPopup popup;

    RegistSelectAlertListener(EventRegistPopup popup)  {
        this.popup = popup;
    }
    @Override
    public void onCustomPopupClose(int requestCode, int nRet) { }
}
