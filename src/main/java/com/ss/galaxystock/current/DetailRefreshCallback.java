/*
 * On confirmation, passes the detail view's current stock type, code, name and price to the pane's
 * forwardQuad.
 */
package com.ss.galaxystock.current;

import com.ss.galaxystock.component.view.OrderDeleteListener;

/**
 * On confirmation, clears the held position using the detail view's current stock data.
 */
class DetailRefreshCallback
        implements OrderDeleteListener {

    final CurrentDetailView2 detailView;

    DetailRefreshCallback(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onConfirm() {
        // The price goes as text with every comma removed, so a price displayed as 12,300 arrives
        // as 12300.
        this.detailView.currentView.forwardQuad(this.detailView.stockData.getGubun(),
                this.detailView.stockData.getCode(), this.detailView.stockData.getCodeName(),
                this.detailView.stockData.getCurrentPrc().toString().replace(",", ""));

    }
}
