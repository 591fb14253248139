/*
 * Sets the detail view's chartSelect to 3 and applies it on every click, with no throttle check.
 */
package com.ss.galaxystock.current;

import android.view.View;

class PeriodThreeListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    PeriodThreeListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.chartSelect = 3;
        this.detailView.applyChartSelection();
    }
}
