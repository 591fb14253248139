/*
 * Runnable whose run hands the owning edit activity's listView to fitListHeight, like the load
 * task.
 */
package com.ss.galaxystock.priceAlarm;

class SoundRefreshTask implements Runnable {
    
    final PriceAlarmEditActivity owner;
    
    SoundRefreshTask(PriceAlarmEditActivity activity) {
        owner = activity;
    }
    
    @Override
    public void run() {
        owner.fitListHeight(owner.listView);
    }

}
