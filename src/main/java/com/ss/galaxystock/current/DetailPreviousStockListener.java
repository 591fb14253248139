/*
 * Forwards each click to the detail view's onPreviousStockClick, which decides how the previous
 * stock is chosen.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailPreviousStockListener
        implements View.OnClickListener {

    final CurrentDetailView2 detailView;

    DetailPreviousStockListener(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.onPreviousStockClick();
    }
}
