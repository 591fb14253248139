/*
 * Ends a page flick once the pager settles: a message whose arg1 no longer equals the current
 * position is ignored, and the scroll state decides whether the current page's detail is requested
 * before scrollState and scrollTarget return to 0.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class PageScrollHandler extends Handler
{
    final CurrentPage2 page;

    PageScrollHandler(final CurrentPage2 page)
    {
        super();
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.arg1 == page.currentPosition) {
            // State 3 requests the detail and then resets; state 2 only resets.
            if (page.scrollState == 3) {
                page.requestDetailForPage(page.currentPosition, (CurrentView2) page.findPageView(page.viewPager, page.currentPosition));

                page.logDebug("onPageScrollStateChanged :: 네트워크 전송... / " + page.currentPosition + " / " + page.scrollState);
                page.scrollState = 0;
                page.scrollTarget = 0;
                page.logDebug("onPageScrollStateChanged :: 플리킹 종료... / " + page.currentPosition + " / " + page.scrollState);

            } else if (page.scrollState == 2) {
                page.scrollState = 0;
                page.scrollTarget = 0;
                page.logDebug("onPageScrollStateChanged :: 플리킹 종료... / " + page.currentPosition + " / " + page.scrollState);

            } else if (page.scrollState == 0 && !page.scrollStateHandler.hasMessages(0)) {
                page.requestDetailForPage(page.currentPosition, (CurrentView2) page.findPageView(page.viewPager, page.currentPosition));
            }
        }
    }
}
