/*
 * Tells the list view's adapter that its data changed, so visible rows are rebound from the
 * current items; ListRefreshHandler queues it.
 */
package com.ss.galaxystock.market.capitalization;

class ListRefreshRunnable implements Runnable {
    final ListRefreshHandler handler;
    
    ListRefreshRunnable(final ListRefreshHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void run() {
        this.handler.listView.adapter.notifyDataSetChanged();
    }
}
