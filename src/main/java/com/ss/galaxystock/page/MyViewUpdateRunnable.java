/*
 * Fills the current pager page's MyView with stock, daily, investor and detail-list data that
 * logDao returns for the page's code and market. MyPageHandler runs it on the UI thread for
 * message 6.
 */
package com.ss.galaxystock.page;

import com.ss.galaxystock.component.view.MyView;

class MyViewUpdateRunnable implements Runnable {
    final MyPageHandler page;

    MyViewUpdateRunnable(MyPageHandler page) {
        this.page = page;
    }


    @Override
    public void run() {
        MyView view = (MyView) page.page.findPageView(page.page.pageViewPager);
        view.showDetail(page.page.logDao.getStockData(page.page.code, page.page.market));
        view.setDetailData(page.page.logDao.getStockData(page.page.code, page.page.market));
        view.setDailyData(page.page.logDao.getDailyData(page.page.code, page.page.market));
        view.setInvestorData(page.page.logDao.getInvestorData(page.page.code, page.page.market));
        view.setDetailList(page.page.logDao.getDetailList(page.page.code, page.page.market), true);
    }
}
