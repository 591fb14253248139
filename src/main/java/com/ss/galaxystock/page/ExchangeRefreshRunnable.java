/*
 * Runnable that calls the calculator page's loadItems, with no error handling around it.
 */
package com.ss.galaxystock.page;

class ExchangeRefreshRunnable implements Runnable {
    final ExchangecalculatorPage exchangePage;

    ExchangeRefreshRunnable(ExchangecalculatorPage page) {
        this.exchangePage = page;
    }

    @Override
    public void run() {
        this.exchangePage.loadItems();
    }
}
