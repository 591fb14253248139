/*
 * Sets the detail view's chartSelect to 0 and applies it on every click, with no throttle check.
 */
package com.ss.galaxystock.current;

import android.view.View;

class PeriodZeroListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    PeriodZeroListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.chartSelect = 0;
        this.detailView.applyChartSelection();
    }
}
