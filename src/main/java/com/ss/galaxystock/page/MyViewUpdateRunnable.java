package com.ss.galaxystock.page;

import com.ss.galaxystock.component.view.MyView;

class MyViewUpdateRunnable implements Runnable {
    final MyPageHandler page;

    MyViewUpdateRunnable(MyPageHandler page) {
        this.page = page;
    }


    @Override
    public void run() {
        // The stock database is read five times, all with the same code and market.
        MyView view = (MyView) page.page.findMyView(page.page.contentLayout);
        view.showDetail(page.page.stockDb.getStockData(page.page.code, page.page.market));
        view.setDetailData(page.page.stockDb.getStockData(page.page.code, page.page.market));
        view.setDailyData(page.page.stockDb.getDailyData(page.page.code, page.page.market));
        view.setInvestorData(page.page.stockDb.getInvestorData(page.page.code, page.page.market));
        view.setDetailList(page.page.stockDb.getDetailList(page.page.code, page.page.market), true);
    }
}
