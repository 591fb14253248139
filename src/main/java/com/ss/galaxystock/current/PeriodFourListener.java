/*
 * Sets the detail view's chartSelect to 4 and applies it on every click, with no throttle check.
 */
package com.ss.galaxystock.current;

import android.view.View;

class PeriodFourListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    PeriodFourListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.chartSelect = 4;
        this.detailView.applyChartSelection();
    }
}
