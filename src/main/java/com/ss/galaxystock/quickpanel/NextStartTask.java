/*
 * Runnable that, when run, calls onNextStart on the QuickPanelReceiver it was constructed with.
 */
package com.ss.galaxystock.quickpanel;

class NextStartTask implements Runnable{

    final QuickPanelReceiver receiver;
    
    NextStartTask(QuickPanelReceiver receiver){
        this.receiver = receiver;
    }
    
    @Override
    public void run() {
        receiver.onNextStart();
    }
    
}
