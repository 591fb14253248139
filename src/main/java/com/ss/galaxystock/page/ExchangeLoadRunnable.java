/*
 * Runnable that passes the calculator page's listView to the page's adjustListHeight method.
 */
package com.ss.galaxystock.page;

class ExchangeLoadRunnable implements Runnable {
    final ExchangecalculatorPage exchangePage;

    ExchangeLoadRunnable(ExchangecalculatorPage page) {
        this.exchangePage = page;
    }

    @Override
    public void run() {
        this.exchangePage.adjustListHeight(this.exchangePage.listView);
    }
}
