/*
 * Selects position 0 so the list shows its first row; scrollToTop posts it so that it runs on the
 * view's UI thread.
 */
package com.ss.galaxystock.market.capitalization;

class ScrollToTopRunnable implements Runnable {
    final MarketCapListView listView;
    
    ScrollToTopRunnable(final MarketCapListView listView) {
        this.listView = listView;
    }
    
    @Override
    public void run() {
        this.listView.setSelection(0);
    }
}
