/*
 * Holds an EventPage reference and receives popup close events, but takes no action when a popup
 * closes.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class EventPageIdleListener implements PopupCloseListener {
    final EventPage page;

    EventPageIdleListener(EventPage page)  {this.page = page;}


    @Override
    public void onCustomPopupClose(int requestCode, int i) {
    }
}
