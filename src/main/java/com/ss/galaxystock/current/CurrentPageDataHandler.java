/*
 * Applies fresh quote data from the page to the pager's current view. For detail data, it converts
 * page.stockDetail into StockData and acts only when that code matches the page's current code. It
 * then updates the title price and colour and feeds detail, daily, investor and list data to the
 * view. The view is refreshed only when menuState is 0, and the detail is stored in the page
 * database. For chart data, page.stockInfo goes straight to the view.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.chart.ChartData;

/**
 * 시세 정보 전체 갱신 처리기 클래스.
 */
class CurrentPageDataHandler
        extends Handler {

    final CurrentPage page;

    CurrentPageDataHandler(com.ss.galaxystock.current.CurrentPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        // A what of 0 carries the detail data in stockDetail; any other value carries the chart
        // buffer in stockInfo.
        if (msg.what == 0) {// chart data
            // An IndexOutOfBoundsException anywhere in this block abandons the rest of it, so a
            // failed conversion also skips the title update, the view refresh and the save.
            try {
                ChartData chartData = page.stockDetail;
                StockData stockData = EntityConverter.copyItem(chartData);

                // compare current item and racv data
                if (stockData.getCode().equals(page.getCurrentCode())) {

                    int titleColor = CurrentDetailView.getTitleColor(stockData.getRate());
                    page.setTitle(stockData.getCurrentPrc(), titleColor);

                    CurrentView currentView = (CurrentView) page.findCurrentView(page.pager);
                    currentView.setDetailData(stockData);
                    currentView.setDailyData(EntityConverter.copyFrames(chartData));
                    currentView.setInvestorData(EntityConverter.copyGroups(chartData));
                    currentView.setListData(EntityConverter.copyLists(chartData), false);

                    if (page.menuState == 0) {
                        currentView.refreshDetail();
                    }

                    // The save comes last and sits inside the code check, so data for an item
                    // other than the shown one is neither displayed nor stored.
                    page.database.saveDetailData(chartData);
                }
            } catch (IndexOutOfBoundsException ie) {
                // ignore
            }
        } else {// chart buffer
            CurrentView currentView = (CurrentView) page.findCurrentView(page.pager);
            currentView.setStockData(page.stockInfo, false);
        }
    }
}
