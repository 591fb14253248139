/*
 * On message 101, builds the quote subscription for the current page and hands it to the shared
 * MyPage.mRequestManager. It does nothing when the page is inactive, hasItems(1) is true, or
 * currentStocks is null or empty. It walks the rows from the list view's first to last visible
 * position and adds a HomeItem for each stock whose split gubun is "1" and "0". It can add one
 * more item for the code shown in the detail pane. The list is sent only if it is non-empty.
 */
package com.ss.galaxystock.page;

import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.component.view.MyListView;
import com.ss.galaxystock.component.view.MyView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.home.HomeItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;

class QuoteRequestHandler extends Handler {

    final MyPage page;

    QuoteRequestHandler(MyPage mypage) {
        this.page = mypage;
    }

    @Override
    public void handleMessage(Message handlermessage) {
        super.handleMessage(handlermessage);
        switch (handlermessage.what) {
            case 101:
                if (!page.active || MyPage.mRequestManager.hasItems(1) || page.currentStocks == null || page.currentStocks.size() <= 0) {
                    break;
                }
                ArrayList requests = new ArrayList();
                // Without a list view, the scan covers the whole list, from 0 to size-1.
                int last = page.currentStocks.size() - 1;
                int count = page.currentStocks.size();
                boolean selectedInCurrentPage = false;

                MyView myView = (MyView) page.findPageView(page.pageViewPager);
                final MyListView listView = (MyListView) myView.findViewById(R.id.mylist_list_container);
                String selectedCode = myView.getDetailcid();
                // the detail item needs its own request only while it is the tracked detail code
                synchronized (MyPage.LOCK) {
                    if (page.detailCid == null || !page.detailCid.equals(selectedCode))
                        selectedInCurrentPage = true;
                }

                int first = 0;
                if (listView != null) {
                    first = listView.getFirstVisiblePosition();
                    last = listView.getLastVisiblePosition();
                    DebugLog.debugSocket32(MyPage.TAG, (new StringBuilder("start: ")).append(first).append(" ,end: ").append(last).toString());
                }

                // request quotes for the visible rows
                for (int i = first; i <= last && i < count; i++) {
                    final StockData stockData = (StockData) page.currentStocks.get(i);
                    String gubun1 = "";
                    String gubun2 = "";
                    // A one-character gubun is paired with the market text, and a two-character
                    // one is split in two, e.g. "10" gives "1" and "0". Any other length skips the
                    // row.
                    if (((StockData) page.currentStocks.get(i)).getGubun().length() == 1) {
                        gubun1 = stockData.getGubun();
                        gubun2 = stockData.getMarketText();
                    } else if (((StockData) page.currentStocks.get(i)).getGubun().length() == 2) {
                        gubun1 = stockData.getGubun().substring(0, 1);
                        gubun2 = stockData.getGubun().substring(1, 2);
                    } else {
                        continue;
                    }

                    // Only stocks whose pair is "1" and "0" are requested; if the detail code is
                    // among them, it counts as already covered.
                    if (gubun1.equals("1") && gubun2.equals("0")) {
                        if (!selectedInCurrentPage && stockData.getCode().equals(selectedCode)) selectedInCurrentPage = true;
                        HomeItem homeitem = new HomeItem();
                        homeitem.setCode(stockData.getCode());
                        requests.add(homeitem);
                    }
                }

                // The detail code is added on its own only when not yet covered, e.g. when its row
                // is scrolled out of view.
                if (selectedCode != null && !selectedInCurrentPage) {
                    HomeItem homeitem = new HomeItem();
                    homeitem.setCode(selectedCode);
                    requests.add(homeitem);
                }

                if (requests.size() > 0) {
                    // The result is only logged; a refused list is not retried here.
                    boolean ret = MyPage.mRequestManager.setInterestList(requests);
                    DebugLog.debugSocket32(MyPage.TAG, (new StringBuilder("ret: ")).append(ret).toString());
                }
                break;
        }
    }

}
