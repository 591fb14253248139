/*
 * Runnable that, when run, calls onPanelShown on the QuickPanelReceiver it was constructed with.
 */
package com.ss.galaxystock.quickpanel;

class PanelShownTask implements Runnable{

    final QuickPanelReceiver receiver;
    
    PanelShownTask(QuickPanelReceiver receiver){
        this.receiver = receiver;
    }
    @Override
    public void run() {
        receiver.onPanelShown();
    }
    
}
