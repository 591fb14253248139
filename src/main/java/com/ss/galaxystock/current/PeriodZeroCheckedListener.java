package com.ss.galaxystock.current;

import android.view.View;

/**
 * Sets chart period 0, but only when the detail view has no request in progress.
 */
class PeriodZeroCheckedListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    PeriodZeroCheckedListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        // Clicks during an active request are dropped, so the period never changes mid-request.
        if (this.detailView.isRequesting() == false) {
            this.detailView.getCheckTime();
            this.detailView.chartPeriod = 0;
            this.detailView.applyPeriod();
        }
    }
}
