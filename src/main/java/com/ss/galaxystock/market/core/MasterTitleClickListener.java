/*
 * Hands the title's tag, the "group:first field" string built in getChildView, to the owner's
 * openViewTab.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class MasterTitleClickListener implements View.OnClickListener {

    final CoreBaseExpandableAdapter adapter;

    MasterTitleClickListener(CoreBaseExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.owner.openViewTab(view.getTag().toString());
    }
}
