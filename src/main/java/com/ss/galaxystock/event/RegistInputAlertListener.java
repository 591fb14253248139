/*
 * Close listener for the missing phone or email alert; closing it does nothing, and the
 * registration form stays open.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class RegistInputAlertListener implements PopupCloseListener {
    final EventRegistPopup popup;

    RegistInputAlertListener(EventRegistPopup popup)  {
        this.popup = popup;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int nRet) { }
}
