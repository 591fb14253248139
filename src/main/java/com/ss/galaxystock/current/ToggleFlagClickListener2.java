package com.ss.galaxystock.current;

import android.view.View;

/**
 * Flips flagOn on each click and then redraws the flag view.
 */
class ToggleFlagClickListener2
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    ToggleFlagClickListener2(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        if (this.detailView.showAllRows) {
            this.detailView.showAllRows = false;
        } else {
            this.detailView.showAllRows = true;
        }
        // Rebuilds the daily list after every toggle so it always matches the new flag value.
        this.detailView.fillItemList();
    }

}
