/*
 * Saves the page's quoteHistory into stockDb, one entry per message, only while no scroll is
 * active and no chart layout refresh is running; otherwise it asks initHandler again after 500 ms.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.chart.ChartData;

class DetailBufferHandler extends Handler
{
    final CurrentPage2 page;

    DetailBufferHandler(final CurrentPage2 page)
    {
        super();
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (page.scrollState == 0 && page.updateDepth == 0) {
            // A null history ends the cycle, since no further message is sent.
            if (page.quoteHistory == null)
                return;

            if (page.quoteHistory.size() <= 0) {
                page.initHandler.sendEmptyMessageDelayed(0, 500L);

            } else {
                try {
                    ChartData data = page.quoteHistory.get(0);
                    page.stockDb.saveDetailData(data);

                    page.logDebug("updateDetailBufferHandler :: " + data.getText12() + " " + data.getText25());

                    page.quoteHistory.remove(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The head is removed even when saving throws, so one failing entry cannot
                    // block the rest.
                    page.quoteHistory.remove(0);
                }

                // After a save the next round is requested at once instead of after a delay.
                page.initHandler.sendEmptyMessage(0);
            }
        } else {
            page.initHandler.sendEmptyMessageDelayed(0, 500L);
        }
    }
}
