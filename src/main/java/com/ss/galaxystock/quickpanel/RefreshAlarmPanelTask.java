/*
 * Runnable that, when run, calls refreshAlarmPanel on the QuickPanelReceiver it was constructed
 * with.
 */
package com.ss.galaxystock.quickpanel;

class RefreshAlarmPanelTask implements Runnable{

    final QuickPanelReceiver receiver;
    
    RefreshAlarmPanelTask(QuickPanelReceiver receiver){
        this.receiver = receiver;
    }
    
    @Override
    public void run() {
        receiver.refreshAlarmPanel();
    }
    
}
