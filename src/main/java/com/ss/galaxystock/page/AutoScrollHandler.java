package com.ss.galaxystock.page;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Handler that moves the selected item of the current group forward on a timer.
 */
class AutoScrollHandler extends Handler {

    final MyPage p;

    AutoScrollHandler(MyPage mypage) {
        this.p = mypage;
    }

    @Override
    public void handleMessage(Message handlermessage) {
        switch (handlermessage.what) {
            case 0:
                // When rolling is off, the message is dropped and the loop ends because nothing
                // is rescheduled.
                if (p.rolling) {
                    final int group_index = p.wrapPageIndex(p.pageViewPager.getCurrentItem());
                    final int index = (Integer) MyPage.itemIndexes.get(group_index);
                    final ArrayList items = p.loadItems(group_index);
                    int newindex = index + 1;
                    // Wraps round to the first item: with 5 items, index 4 becomes 0.
                    if (newindex >= items.size()) {
                        newindex = 0;
                    }

                    MyPage.itemIndexes.set(group_index, newindex);
                    p.refreshCurrentView(true);
                    p.requestCurrentStocks();
                    // Each step reschedules itself rollingDelayMs later.
                    p.rollingHandler.sendMessageDelayed(p.rollingHandler.obtainMessage(0), p.rollingDelayMs);
                }
                break;
            default:

                break;
        }
    }

}
