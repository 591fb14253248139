/*
 * Each click moves the detail view to tab 0 through switchTab, passing the current tabIndex as the
 * starting tab.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailGoToFirstListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    DetailGoToFirstListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.switchTab(this.detailView.tabIndex, 0);
    }
}
