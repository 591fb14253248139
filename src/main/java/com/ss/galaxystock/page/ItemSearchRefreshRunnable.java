/*
 * Refreshes the search page's list on the thread it is posted to and discards any exception the
 * refresh throws.
 */
package com.ss.galaxystock.page;

class ItemSearchRefreshRunnable implements Runnable {
    final ItemSearchPage page;

    ItemSearchRefreshRunnable(ItemSearchPage page) {
        this.page = page;
    }


    @Override
    public void run() {
        try {
            page.listContainer.refresh();
        } catch (Exception e) {
        }
    }
}
