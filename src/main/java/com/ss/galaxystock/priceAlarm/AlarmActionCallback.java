package com.ss.galaxystock.priceAlarm;

/**
 * Callback for an alarm action and its cancellation.
 */
public interface AlarmActionCallback {
    /**
     * onAlarmAction is called when the alarm action is taken, and onAlarmCancel when it is
     * dismissed.
     */
    void onAlarmAction();
    void onAlarmCancel();
}
