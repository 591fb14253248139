package com.ss.galaxystock.current;

import android.view.View;

/**
 * Sets chart period 3, but only when the detail view has no request in progress.
 */
class PeriodThreeCheckedListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    PeriodThreeCheckedListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        // Clicks within a second of the last accepted one are ignored and not queued.
        if (this.detailView.isClickThrottled() == false) {
            this.detailView.getCheckTime();
            this.detailView.chartSelect = 3;
            this.detailView.applyChartSelection();
        }
    }
}
