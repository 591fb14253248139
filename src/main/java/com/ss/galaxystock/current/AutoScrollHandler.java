/*
 * Moves the pager forward one page whenever message 0 arrives while auto refresh is enabled,
 * requests that page's chart, then queues message 0 on the page's rolling title handler after the
 * rolling interval.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler
{
    final CurrentPage2 page;

    AutoScrollHandler(CurrentPage2 page)
    {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
            case 0 :
                if (page.autoRefreshEnabled) {
                    int pos = page.currentPosition;
                    // Position 10000 wraps to 0; any other position moves forward by one, e.g. 41
                    // becomes 42.
                    pos = (pos == 10000) ? 0 : (pos + 1);
                    page.viewPager.setCurrentItem(pos);

                    CurrentView2 view = (CurrentView2)page.findPageView(page.viewPager, pos);

                    if (view != null)
                        page.requestChartForPage(pos, view, 4);

                    page.rollingTitleHandler.sendMessageDelayed(page.rollingTitleHandler.obtainMessage(0), page.rollingIntervalMillis);
                }
                break;
            default :
                break;
        }
    }
}
