/*
 * Reacts to message 101 by gathering the codes of the stock rows now visible in the page's list
 * and handing them to the shared MarketCapPage.mRequestManager through setEtcList. The handler
 * reads page.resumed, page.stocks and page.listView from the page it was built with, so the page
 * must set these before the message arrives. Rows are filtered on a one- or two-character gubun,
 * and the return value of setEtcList is only logged.
 */
package com.ss.galaxystock.market.capitalization;

import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.home.HomeItem;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;

class MarketCapHandler extends Handler {
    final MarketCapPage page;

    MarketCapHandler(MarketCapPage marketCapPage) {
        this.page = marketCapPage;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ArrayList<HomeItem> lCode;
        int start;
        int end;
        StockData sd;
        HomeItem item;
        String gubun;
        String gubun_1;
        switch (msg.what) {
            case 101:
                // Does nothing while the page is paused or while hasItems(3) reports true. It also
                // does nothing when there are no stocks or no list view, or when fewer than two
                // rows are visible, because start must be strictly below end.
                if (this.page.resumed && !MarketCapPage.mRequestManager.hasItems(3)) {
                    if (this.page.stocks != null && this.page.stocks.size() > 0) {
                        lCode = new ArrayList();
                        if (this.page.listView != null) {
                            start = this.page.listView.getFirstVisiblePosition();
                            end = this.page.listView.getLastVisiblePosition();
                            if (start < end) {
                                // collect the visible rows whose gubun is "1"/"0" for realtime registration
                                int i = start;
                                // The bound on stocks.size() stops a stale visible range from
                                // indexing past the end of the stock list.
                                while (i <= end && i < this.page.stocks.size()) {
                                    sd = (StockData) this.page.stocks.get(i);
                                    // A one-character gubun takes its second part from
                                    // getMarketText, and a two-character gubun is split in two.
                                    // For example, "10" gives "1" and "0" and the row is kept,
                                    // while "11" is not kept. Any other length skips the row.
                                    if (sd.getGubun().length() == 1) {
                                        gubun = sd.getGubun();
                                        gubun_1 = sd.getMarketText();
                                    } else if (sd.getGubun().length() == 2) {
                                        gubun = sd.getGubun().substring(0, 1);
                                        gubun_1 = sd.getGubun().substring(1, 2);
                                    } else {
                                        // The index must advance before continue, or the loop
                                        // would read the same row forever.
                                        i++;
                                        continue;
                                    }
                                    if (gubun.equals("1") && gubun_1.equals("0")) {
                                        item = new HomeItem();
                                        item.setCode(sd.getCode());
                                        lCode.add(item);
                                    }
                                    i++;
                                }
                                // setEtcList is called only when at least one row matched, so an
                                // empty list is never sent.
                                if (lCode.size() > 0) {
                                    boolean ret = MarketCapPage.mRequestManager.setEtcList(lCode);
                                    DebugLog.debugSocket32(this.page.TAG, "ret: " + ret);
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
