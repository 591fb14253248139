/*
 * Runnable that, when run, calls onExpanded on the QuickPanelReceiver it was constructed with.
 */
package com.ss.galaxystock.quickpanel;

class ExpandedTask implements Runnable{

    final QuickPanelReceiver receiver;
    
    ExpandedTask(QuickPanelReceiver receiver){
        this.receiver = receiver;
    }
    
    @Override
    public void run() {
        receiver.onExpanded();
    }
    
}
