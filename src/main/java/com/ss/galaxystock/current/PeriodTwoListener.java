/*
 * Sets the detail view's chartSelect to 2 and applies it on every click, with no throttle check.
 */
package com.ss.galaxystock.current;

import android.view.View;

class PeriodTwoListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    PeriodTwoListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.chartSelect = 2;
        this.detailView.applyChartSelection();
    }
}
