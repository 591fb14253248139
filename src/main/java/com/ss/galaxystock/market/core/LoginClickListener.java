/*
 * Stops if isJoinGo on the owner's BaseActivity returns true. Otherwise, unless isCheckTimeout
 * reports true, it refreshes the check time, moves the owner to tab 0, requests its data and
 * redraws the tabs.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

import com.ss.galaxystock.base.BaseActivity;

class LoginClickListener implements View.OnClickListener {
	final CoreBaseDetailViewAIC2 owner;

	LoginClickListener(CoreBaseDetailViewAIC2 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View arg0) {
		if (((BaseActivity) owner.getCustomContext()).isJoinGo("A5300")) {
			return;
		}
		
		if (!this.owner.isCheckTimeout()) {
			this.owner.getCheckTime();
			// Saved before tabIndex is overwritten with 0.
			this.owner.lastTabIndex = this.owner.tabIndex;
			this.owner.tabIndex = 0;
			this.owner.requestTabData();
			this.owner.updateTabs();
		}
	}
}
