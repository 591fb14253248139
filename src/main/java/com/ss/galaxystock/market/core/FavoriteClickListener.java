/*
 * Hands the group position that getChildView stored as the favorite button's string tag to the
 * owner's openTrade.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {

    final CoreBaseExpandableAdapter adapter;

    FavoriteClickListener(CoreBaseExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.owner.openTrade(view.getTag().toString());
    }
}
