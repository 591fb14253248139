/*
 * Runnable that SiseHandler posts to the UI thread to rerun refreshSiseValues on the owning view.
 */
package com.ss.galaxystock.component.view;

class SiseUpdateTask implements Runnable {
    final SiseHandler handler;

    SiseUpdateTask(SiseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.owner.refreshSiseValues();
    }
}
