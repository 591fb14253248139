/*
 * Next-alarm record; requestCode is compared with the stored alarm id.
 */
package com.ss.galaxystock.priceAlarm;

public class AlarmState {

    public int requestCode = 0;
    
    String alarmType = "0";
    
    int alarmTime = 0;
}
