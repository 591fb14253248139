/*
 * Runnable that, when run, calls updateNotifier on the QuickPanelReceiver it was constructed with.
 */
package com.ss.galaxystock.quickpanel;

class UpdateNotifierTask implements Runnable{

    final QuickPanelReceiver receiver;
    
    UpdateNotifierTask(QuickPanelReceiver receiver){
        this.receiver = receiver;
    }
    
    @Override
    public void run() {
        receiver.updateNotifier();
    }
    
}
