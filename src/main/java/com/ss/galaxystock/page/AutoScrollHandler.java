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
                // When autoScroll is off, the message is dropped and the loop ends because nothing
                // is rescheduled.
                if (p.autoScroll) {
                    final int group_index = p.getGroupIndex(p.viewPager.getCurrentItem());
                    final int index = (Integer) MyPage.itemIndexes.get(group_index);
                    final ArrayList items = p.getGroupItems(group_index);
                    int newindex = index + 1;
                    // Wraps round to the first item: with 5 items, index 4 becomes 0.
                    if (newindex >= items.size()) {
                        newindex = 0;
                    }

                    MyPage.itemIndexes.set(group_index, newindex);
                    p.loadPage(true);
                    p.refreshSelectedView();
                    // Each step reschedules itself rollingDelayMs later.
                    p.autoScrollHandler.sendMessageDelayed(p.autoScrollHandler.obtainMessage(0), p.rollingDelayMs);
                }
                break;
            default:

                break;
        }
    }

}
