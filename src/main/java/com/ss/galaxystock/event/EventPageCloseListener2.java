/*
 * Popup close callback tied to an EventPage that ignores both request code and result, so closing
 * the popup triggers nothing.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class EventPageCloseListener2 implements PopupCloseListener {

    final EventPage page;

    EventPageCloseListener2(EventPage page)  {
        this.page = page;
    }
    @Override
    public void onCustomPopupClose(int requestCode, int nRet) { }
}
