/*
 * Receives popup close events for the set activity and does nothing with them.
 */
package com.ss.galaxystock.priceAlarm;

import com.ss.galaxystock.component.listener.PopupCloseListener;

/**
 * Popup close listener that ignores the result.
 */
class SetPopupCloseListener implements PopupCloseListener {
    final PriceAlarmSetActivity activity;

    SetPopupCloseListener(PriceAlarmSetActivity activity) {
        this.activity = activity;
    }

    /**
     * Both the result code and the data value are ignored.
     */
    @Override
    public void onCustomPopupClose(int resultCode, int data) {
    }
}
