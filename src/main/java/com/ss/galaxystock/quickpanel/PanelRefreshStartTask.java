/*
 * Runnable that, when run, calls onPanelRefreshStart on the QuickPanelReceiver it was constructed
 * with.
 */
package com.ss.galaxystock.quickpanel;

class PanelRefreshStartTask implements Runnable{

    final QuickPanelReceiver receiver;
    
    PanelRefreshStartTask(QuickPanelReceiver receiver){
        this.receiver = receiver;
    }
    @Override
    public void run() {
        receiver.onPanelRefreshStart();
    }
    
}
