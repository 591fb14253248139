/*
 * Applies the page's latest chart response to the page now shown, but only when the response's
 * tail equals the code of the item at that position; any other response is logged and dropped.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.db.StockData;

class ChartUpdateHandler extends Handler
{
    final CurrentPage2 page;

    ChartUpdateHandler(final CurrentPage2 page)
    {
        super();
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg)
    {
        int pos = page.currentPosition;
        int index = page.wrapPageIndex(pos);

        StockData orig = page.getItemAt(index);

        if (orig == null) {
            page.logDebug("updateChartHandler :: 객체 없음.");
            return;
        }

        // The code check below uses this copy of the stored item rather than the stored item
        // itself.
        StockData data = new StockData(orig);

        if (data.getCode().equals(page.chartResponse.getTail())) {
            CurrentView2 view = (CurrentView2)page.findPageView(page.viewPager, pos);

            if (view != null) {
                CurrentDetailView2 detail = view.getDetail();

                detail.setChartData(page.chartResponse);
                // updateDepth stays above zero while the layout refreshes, and DetailBufferHandler
                // postpones saving buffered quotes until it is back to zero.
                page.updateDepth++;
                detail.refreshChartLayout();
                page.updateDepth--;
                page.logDebug("updateChartHandler :: " + data.getCodeName() + " 차트 데이터 업데이트.");
            }
        } else {
            page.logDebug("updateChartHandler :: " + orig.getCode() + " " + orig.getCodeName() + " 데이터 불일치.");
        }
    }
}
