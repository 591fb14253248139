/*
 * Runnable that, when run, calls onNormalPrev on the QuickPanelReceiver it was constructed with.
 */
package com.ss.galaxystock.quickpanel;

class NormalPrevTask implements Runnable{

    final QuickPanelReceiver receiver;
    
    NormalPrevTask(QuickPanelReceiver receiver){
        this.receiver = receiver;
    }
    
    @Override
    public void run() {
        receiver.onNormalPrev();
    }
    
}
