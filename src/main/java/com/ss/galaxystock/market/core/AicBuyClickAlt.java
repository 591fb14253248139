/*
 * Also sends the clicked view's tag, as a string, to the owner's onBuyClick; the tag must not be
 * null.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class AicBuyClickAlt implements View.OnClickListener {
    final CoreBaseDetailViewAIC2 owner;
    
    AicBuyClickAlt(CoreBaseDetailViewAIC2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.onBuyClick(v.getTag().toString());
    }
}
