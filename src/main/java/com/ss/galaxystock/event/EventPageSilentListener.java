/*
 * Popup close callback bound to an EventPage that ignores its two arguments and does nothing when
 * a popup closes.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class EventPageSilentListener implements PopupCloseListener {

    final EventPage page;

    EventPageSilentListener(EventPage page) {
        this.page = page;
    }

    @Override
    public void onCustomPopupClose(int i, int i1) {

    }
}
