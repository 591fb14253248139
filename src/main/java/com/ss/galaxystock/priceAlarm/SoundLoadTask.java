/*
 * Runnable that, when run, passes the edit activity's listView to its fitListHeight method.
 */
package com.ss.galaxystock.priceAlarm;

class SoundLoadTask implements Runnable {
    final PriceAlarmEditActivity owner;
    
    SoundLoadTask(PriceAlarmEditActivity activity) {
        owner = activity;
    }
    
    @Override
    public void run() {
        owner.fitListHeight(owner.listView);
    }
    
}
