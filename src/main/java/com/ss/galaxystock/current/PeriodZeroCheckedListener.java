/*
 * Selects chart 0 on the detail view and applies it only when isClickThrottled reports false. On
 * that path getCheckTime is called before the selection changes. A throttled click leaves
 * chartSelect as it was.
 */
package com.ss.galaxystock.current;

import android.view.View;

class PeriodZeroCheckedListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    PeriodZeroCheckedListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        // Clicks within a second of the last accepted one are dropped.
        if (this.detailView.isClickThrottled() == false) {
            this.detailView.getCheckTime();
            this.detailView.chartSelect = 0;
            this.detailView.applyChartSelection();
        }
    }
}
