/*
 * Runnable that ChugaHandler posts to the UI thread to rerun updateMode on the owning view.
 */
package com.ss.galaxystock.component.view;

class ChugaUpdateTask implements Runnable {
    final ChugaHandler handler;

    ChugaUpdateTask(ChugaHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.owner.updateMode();
    }
}
