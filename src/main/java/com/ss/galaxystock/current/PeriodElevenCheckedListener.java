/*
 * Selects chart 11 on the detail view and applies it only when isClickThrottled reports false,
 * calling getCheckTime first. A throttled click leaves chartSelect unchanged.
 */
package com.ss.galaxystock.current;

import android.view.View;

class PeriodElevenCheckedListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    PeriodElevenCheckedListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        if (this.detailView.isClickThrottled() == false) {
            this.detailView.getCheckTime();
            this.detailView.chartSelect = 11;
            this.detailView.applyChartSelection();
        }
    }
}
