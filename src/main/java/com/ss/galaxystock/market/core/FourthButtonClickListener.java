/*
 * Hands the tapped button's tag, the group position string set in getChildView, to the owner's
 * openStockPage.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class FourthButtonClickListener implements View.OnClickListener {

    final CoreBaseExpandableAdapter adapter;

    FourthButtonClickListener(CoreBaseExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.owner.openStockPage(view.getTag().toString());
    }
}
