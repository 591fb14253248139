/*
 * Drives auto-rolling of the selected item on the current pager page. Each what=0 message does
 * four things: it advances that group's stored item index by one, refreshes the view, requests
 * quotes, and posts a new what=0 message through page.rollingHandler after rollingDelayMs. The
 * stored indexes live in the static MyPage.itemIndexes, which other handlers read as the page's
 * selection.
 */
package com.ss.galaxystock.page;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class AutoScrollHandler extends Handler {

    final MyPage page;

    AutoScrollHandler(MyPage mypage) {
        this.page = mypage;
    }

    @Override
    public void handleMessage(Message handlermessage) {
        switch (handlermessage.what) {
            case 0:
                // When rolling is off, the message is dropped and the loop ends because nothing
                // is rescheduled.
                if (page.rolling) {
                    final int group_index = page.wrapPageIndex(page.pageViewPager.getCurrentItem());
                    final int index = (Integer) MyPage.itemIndexes.get(group_index);
                    final ArrayList items = page.loadItems(group_index);
                    // The index wraps past the end; e.g. with 5 items and index 4, newindex
                    // becomes 5, which is not below the size, so it resets to 0. An empty list
                    // also yields 0.
                    int newindex = index + 1;
                    if (newindex >= items.size()) {
                        newindex = 0;
                    }

                    MyPage.itemIndexes.set(group_index, newindex);
                    page.refreshCurrentView(true);
                    page.requestCurrentStocks();
                    page.rollingHandler.sendMessageDelayed(page.rollingHandler.obtainMessage(0), page.rollingDelayMs);
                }
                break;
            default:

                break;
        }
    }

}
