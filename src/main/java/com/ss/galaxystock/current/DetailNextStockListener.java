/*
 * Forwards each click to the detail view's onNextStockClick, which decides how the next stock is
 * chosen.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailNextStockListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    DetailNextStockListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.onNextStockClick();
    }
}
