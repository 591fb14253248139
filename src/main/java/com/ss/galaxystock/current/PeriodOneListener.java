/*
 * Sets the detail view's chartSelect to 1 and applies it on every click, with no throttle check.
 */
package com.ss.galaxystock.current;

import android.view.View;

class PeriodOneListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    PeriodOneListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.chartSelect = 1;
        this.detailView.applyChartSelection();
    }
}
