package com.ss.galaxystock.current;

import android.view.View;

/**
 * Passes the chart settings click on to the detail view.
 */
class DetailChartSettingListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    DetailChartSettingListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.onChartSettingClick();
    }
}
