/*
 * Runnable that TwojajaHandler posts to the UI thread to rerun refreshUnit on the owning view.
 */
package com.ss.galaxystock.component.view;

class TwojajaUpdateTask implements Runnable {
    final TwojajaHandler handler;

    TwojajaUpdateTask(TwojajaHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.owner.refreshUnit();
    }
}
