/*
 * Runnable that calls adjustListHeight on the calculator page's listView; its body matches
 * ExchangeLoadRunnable's.
 */
package com.ss.galaxystock.page;

class ExchangeReloadRunnable implements Runnable {
    final ExchangecalculatorPage exchangePage;

    ExchangeReloadRunnable(ExchangecalculatorPage page) {
        this.exchangePage = page;
    }

    @Override
    public void run() {
        this.exchangePage.adjustListHeight(this.exchangePage.listView);
    }
}
