/*
 * On any click, asks the owner's interface to open one fixed popeye page carrying the PA50 code
 * and cbr value 24486.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class AicPopeyeCbr24486Click implements View.OnClickListener {
    final CoreBaseDetailViewAIC2 owner;
    
    AicPopeyeCbr24486Click(CoreBaseDetailViewAIC2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.getInterface().onItemOpen("http://m.brokerage.example/homepage/web/popeye.do?cmd=ep&sc=PA50&cbr=24486");
    }
}
