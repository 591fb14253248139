/*
 * Switches to tab 3, guarded only by isCheckTimeout; the previous index goes to lastTabIndex
 * before tabIndex is set, then data is requested and tabs redrawn.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

// 탭3 클릭
class AicTab3Click implements View.OnClickListener {
	final CoreBaseDetailViewAIC2 owner;

	AicTab3Click(CoreBaseDetailViewAIC2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
        if(owner.isCheckTimeout()){
            return;
        }
        
        owner.getCheckTime();
        owner.lastTabIndex = owner.tabIndex;
        owner.tabIndex     = 3;
        owner.requestTabData();
        owner.updateTabs();
	}
}
