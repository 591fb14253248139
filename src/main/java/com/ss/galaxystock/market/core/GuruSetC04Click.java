/*
 * Selects guru code C04 and refreshes the tab, unless isRecentlyClicked reports a recent click;
 * getCheckTime runs first, and setGuru precedes refreshTab.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class GuruSetC04Click implements View.OnClickListener {
    final CoreBaseDetailViewGuru2 owner;
    
    GuruSetC04Click(CoreBaseDetailViewGuru2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.isRecentlyClicked()) {
        	return;
        }
        
        owner.getCheckTime();
        owner.setGuru("C04");
        owner.refreshTab();
    }
}
