/*
 * On any click, asks the owner's interface to open one fixed center page, selected by the CB40
 * code; the clicked view is not read.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class AicCenterCb40Click implements View.OnClickListener {
    final CoreBaseDetailViewAIC2 owner;
    
    AicCenterCb40Click(CoreBaseDetailViewAIC2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.getInterface().onItemOpen("http://m.brokerage.example/homepage/web/center.do?cmd=ep&sc=CB40");
    }
}
