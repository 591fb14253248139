/*
 * Opens guru tab 1 unless isJoinGo with A5210 or isRecentlyClicked returns true; otherwise calls
 * getCheckTime, setTab, openCurrentTab and updateTabView, in that order.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

import com.ss.galaxystock.base.BaseActivity;

// 구루 탭2 클릭
class GuruTab1Click implements View.OnClickListener {
    final CoreBaseDetailViewGuru2 owner;
    
    GuruTab1Click(CoreBaseDetailViewGuru2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
		if (((BaseActivity)owner.getCustomContext()).isJoinGo("A5210")) {
			return;
		}
        if (owner.isRecentlyClicked()) {
        	return;
        }
        
        owner.getCheckTime();
        owner.setTab(1);
        owner.openCurrentTab();
        owner.updateTabView();
    }
}
