package com.ss.galaxystock.current;

import android.view.View;

/**
 * Passes the chart full-screen click on to the detail view.
 */
class DetailChartFullScreenListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    DetailChartFullScreenListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.onChartFullScreenClick();
    }
}
