/*
 * Runnable that NewsHandler2 posts to the UI thread to rerun updateNewsTypes on the owning view.
 */
package com.ss.galaxystock.component.view;

class NewsRefreshTask implements Runnable {
    final NewsHandler2 handler;

    NewsRefreshTask(NewsHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.owner.updateNewsTypes();
    }
}
