/*
 * Runnable that, when run, calls onAlarmStart on the QuickPanelReceiver it was constructed with.
 */
package com.ss.galaxystock.quickpanel;

class AlarmStartTask implements Runnable{

    final QuickPanelReceiver receiver;
    
    AlarmStartTask(QuickPanelReceiver receiver){
        this.receiver = receiver;
    }
    
    @Override
    public void run() {
        receiver.onAlarmStart();
    }
    
}
