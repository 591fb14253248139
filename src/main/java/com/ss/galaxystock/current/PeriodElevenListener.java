/*
 * Sets the detail view's chartSelect to 11 and applies it on every click, with no throttle check.
 */
package com.ss.galaxystock.current;

import android.view.View;

class PeriodElevenListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    PeriodElevenListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.chartSelect = 11;
        this.detailView.applyChartSelection();
    }
}
