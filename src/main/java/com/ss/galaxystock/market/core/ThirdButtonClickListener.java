/*
 * Hands the tapped button's tag, the group position string set in getChildView, to the owner's
 * openInfo.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class ThirdButtonClickListener implements View.OnClickListener {

    final CoreBaseExpandableAdapter adapter;

    ThirdButtonClickListener(CoreBaseExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.owner.openInfo(view.getTag().toString());
    }
}
