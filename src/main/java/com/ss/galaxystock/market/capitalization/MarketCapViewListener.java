/*
 * Gives the page a BooleanCallback whose onResult ignores its argument, so results delivered
 * through it change nothing.
 */
package com.ss.galaxystock.market.capitalization;

import com.ss.galaxystock.component.view.BooleanCallback;

class MarketCapViewListener implements BooleanCallback {
    final MarketCapPage page;

    MarketCapViewListener(MarketCapPage marketCapPage) {
        this.page = marketCapPage;
    }

    @Override
    public void onResult(boolean pos) {
    }
}
