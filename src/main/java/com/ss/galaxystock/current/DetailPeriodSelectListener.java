/*
 * Forwards each click to the detail view's onPeriodSelectClick, which handles the period choice
 * itself.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailPeriodSelectListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    DetailPeriodSelectListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.onPeriodSelectClick();
    }
}
