package com.ss.galaxystock.current;

import android.view.View;

/**
 * Opens the indicator menu of the detail view's full chart, if that chart exists.
 */
class IndicatorClickListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    IndicatorClickListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        // Before the full chart exists, the click does nothing.
        if (this.detailView.fullChartController != null) {
            this.detailView.fullChartController.showMenuNearView("indicator", v);
        }
    }

}
