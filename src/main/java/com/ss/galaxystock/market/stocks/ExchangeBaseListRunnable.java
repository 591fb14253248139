/*
 * Runnable that, when run, takes the view for the page's currentPage, casts it to StockListView
 * and passes it the page's rows as its base list.
 */
package com.ss.galaxystock.market.stocks;

import com.ss.galaxystock.market.core.StockListView;

/**
 * 현재 페이지의 목록 뷰에 기준 목록을 설정하는 Runnable
 */
class ExchangeBaseListRunnable implements Runnable {
    final ExchangePage page;

    ExchangeBaseListRunnable(ExchangePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        ((StockListView) this.page.getPageView(this.page.currentPage)).setBaseExList(this.page.rows);
    }
}
