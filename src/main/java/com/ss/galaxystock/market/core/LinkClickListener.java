/*
 * Ignores the clicked view and asks the owner's StockDetailListener to open a fixed web page
 * address through onItemOpen.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class LinkClickListener implements View.OnClickListener {
	final CoreBaseDetailViewAIC2 owner;

	LinkClickListener(CoreBaseDetailViewAIC2 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View arg0) {
		this.owner.getInterface().onItemOpen("http://m.broker.example/homepage/web/page.do?cmd=ep&sc=PA50&cbr=22799");
	}
}
