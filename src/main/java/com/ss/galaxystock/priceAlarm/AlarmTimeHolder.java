package com.ss.galaxystock.priceAlarm;

/**
 * Holder for alarm time values.
 */
public class AlarmTimeHolder {
    /**
     * These fields all start at zero and are set by the owning code.
     */
    int hour = 0;
    int minute = 0;
    int ampm = 0;
    int flags = 0;

    AlarmTimeHolder() {
    }
}
