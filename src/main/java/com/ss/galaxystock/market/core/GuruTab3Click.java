/*
 * Opens guru tab 3, guarded only by isRecentlyClicked; then calls getCheckTime, setTab,
 * openCurrentTab and updateTabView, in that order.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

// 구루 탭4 클릭
class GuruTab3Click implements View.OnClickListener {
    final CoreBaseDetailViewGuru2 owner;
    
    GuruTab3Click(CoreBaseDetailViewGuru2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.isRecentlyClicked()) {
        	return;
        }
        
        owner.getCheckTime();
        owner.setTab(3);
        owner.openCurrentTab();
        owner.updateTabView();
    }
}
