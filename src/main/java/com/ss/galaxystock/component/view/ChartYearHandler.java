/*
 * Wraps each incoming message in a ChartYearMessageTask and runs it on the owner's UI thread. The
 * owner's context must be an Activity, or the cast fails.
 */
package com.ss.galaxystock.component.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class ChartYearHandler extends Handler {
    final MyDetailViewWidthContentChartYear owner;

    ChartYearHandler(MyDetailViewWidthContentChartYear owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        ((Activity) owner.context).runOnUiThread(new ChartYearMessageTask(this, message));
    }
}
