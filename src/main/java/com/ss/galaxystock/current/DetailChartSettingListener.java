package com.ss.galaxystock.current;

import android.view.View;

/**
 * Makes the full chart the shared chart target, so its settings are applied again with the next
 * chart data.
 */
class DetailChartSettingListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    DetailChartSettingListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.prepareChartRedraw();
    }
}
