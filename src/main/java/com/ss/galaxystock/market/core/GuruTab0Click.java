/*
 * Opens guru tab 0 unless isJoinGo with A5200 or isRecentlyClicked returns true; otherwise calls
 * getCheckTime, setTab, openCurrentTab and updateTabView, in that order.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

import com.ss.galaxystock.base.BaseActivity;

// 구루 탭1 클릭
class GuruTab0Click implements View.OnClickListener {
    final CoreBaseDetailViewGuru2 owner;
    
    GuruTab0Click(CoreBaseDetailViewGuru2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
		if (((BaseActivity)owner.getCustomContext()).isJoinGo("A5200")) {
			return;
		}
        if (owner.isRecentlyClicked()) {
        	return;
        }
        
        owner.getCheckTime();
        owner.setTab(0);
        owner.openCurrentTab();
        owner.updateTabView();
    }
}
