/*
 * Callbacks from alarm rows to their host: row tap, check change with all-checked flag, on/off
 * toggle.
 */
package com.ss.galaxystock.priceAlarm;

import android.view.View;

public interface AlarmItemListener {
    
    public void onAlarmClick(View v, int position, String type);
    
    public void onCheckChanged(View v, int position, String type, boolean all);
    
    public void onAlarmToggle(View v, int position, String type);

}
