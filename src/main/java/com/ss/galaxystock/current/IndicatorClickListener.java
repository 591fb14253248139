package com.ss.galaxystock.current;

import android.view.View;

/**
 * Sends the "indicator" action to the detail view's indicator listener, if one is set.
 */
class IndicatorClickListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    IndicatorClickListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, the click does nothing.
        if (this.detailView.indicatorListener != null) {
            this.detailView.indicatorListener.onAction("indicator", v);
        }
    }

}
