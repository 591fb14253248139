/*
 * On click, sets the page's chartType to 4 and lastType to -1, then sends message 0 through its
 * main handler.
 */
package com.ss.galaxystock.current;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CurrentChartPage page;

    RefreshClickListener(CurrentChartPage page) {
       this.page = page;
    }

    @Override
    public void onClick(View view) {
            page.chartType = 4;
            page.lastType = -1;
            page.mainHandler.sendMessage(page.mainHandler.obtainMessage(0));
    }
}
