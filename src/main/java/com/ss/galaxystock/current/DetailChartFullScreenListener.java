package com.ss.galaxystock.current;

import android.view.View;

/**
 * Opens the full-screen chart page for the current item, in landscape (orientation 0).
 */
class DetailChartFullScreenListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    DetailChartFullScreenListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.forwardChartIndex(0);
    }
}
