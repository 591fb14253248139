/*
 * Hands the tapped button's tag, the group position string set in getChildView, to the owner's
 * openSell.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class SecondButtonClickListener implements View.OnClickListener {

    final CoreBaseExpandableAdapter adapter;

    SecondButtonClickListener(CoreBaseExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.owner.openSell(view.getTag().toString());
    }
}
