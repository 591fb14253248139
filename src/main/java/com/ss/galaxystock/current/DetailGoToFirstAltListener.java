/*
 * On click, switches the detail view from its current tabIndex to tab 0, passing tabIndex as the
 * tab being left.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailGoToFirstAltListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    DetailGoToFirstAltListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.switchTab(this.detailView.tabIndex, 0);
    }
}
