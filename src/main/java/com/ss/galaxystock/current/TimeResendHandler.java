/*
 * Re-requests detail data for the second page's current position, together with the pane found
 * there, on each message. It skips the request while the view pager is not yet set.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class TimeResendHandler
        extends Handler {

    final CurrentPage2 page2;

    TimeResendHandler(CurrentPage2 page) {
        this.page2 = page;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.page2.viewPager != null) {
            int position = this.page2.currentPosition;
            this.page2.logDebug("Flow :: updateTimeResendHandler");
            this.page2.requestDetailForPage(position,
                    (CurrentView2) this.page2.findPageView(this.page2.viewPager, position));
        }
    }
}
