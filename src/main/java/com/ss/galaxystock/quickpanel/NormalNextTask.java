/*
 * Runnable that, when run, calls onNormalNext on the QuickPanelReceiver it was constructed with.
 */
package com.ss.galaxystock.quickpanel;

class NormalNextTask implements Runnable{

    final QuickPanelReceiver receiver;
    
    NormalNextTask(QuickPanelReceiver receiver){
        this.receiver = receiver;
    }
    
    @Override
    public void run() {
        receiver.onNormalNext();
    }
    
}
