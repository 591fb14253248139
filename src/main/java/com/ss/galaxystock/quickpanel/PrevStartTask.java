/*
 * Runnable that, when run, calls onPanelShown's sibling onPrevStart on its QuickPanelReceiver.
 */
package com.ss.galaxystock.quickpanel;

class PrevStartTask implements Runnable{

    final QuickPanelReceiver receiver;
    
    PrevStartTask(QuickPanelReceiver receiver){
        this.receiver = receiver;
    }
    @Override
    public void run() {
        receiver.onPrevStart();
    }
    
}
