/*
 * On any click, calls the owner's interface onRefresh; the clicked view is not read.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class AicRefreshClick implements View.OnClickListener {
    final CoreBaseDetailViewAIC2 owner;
    
    AicRefreshClick(CoreBaseDetailViewAIC2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.getInterface().onRefresh();
    }
}
