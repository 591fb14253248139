/*
 * On any click, passes the owner's comboIndex to its interface onTabSelected; the value is read at
 * click time, not at construction.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

// 거래소
class ExchangeSelectClick implements View.OnClickListener {
    final CoreBaseDetailViewExchange2 owner;
    
    ExchangeSelectClick(CoreBaseDetailViewExchange2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
    	// 거래소 팝업 메뉴를 호출함
    	owner.getInterface().onTabSelected(owner.comboIndex);
    }
}
