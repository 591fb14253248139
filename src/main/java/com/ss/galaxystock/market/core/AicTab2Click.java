/*
 * Switches the owner's list to tab 2 unless isJoinGo with A5320 or isCheckTimeout returns true;
 * either check ends the click with nothing changed.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

import com.ss.galaxystock.base.BaseActivity;

// 탭2 클릭
class AicTab2Click implements View.OnClickListener {
	final CoreBaseDetailViewAIC2 owner;

	AicTab2Click(CoreBaseDetailViewAIC2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (((BaseActivity)owner.getCustomContext()).isJoinGo("A5320")) {
			return;
		}
        if(owner.isCheckTimeout()){
            return;
        }
        
        owner.getCheckTime();
        // The old index is saved before tabIndex changes; data is requested before the tabs are
        // redrawn.
        owner.lastTabIndex = owner.tabIndex;
        owner.tabIndex     = 2;
        owner.requestTabData();
        owner.updateTabs();
	}
}
