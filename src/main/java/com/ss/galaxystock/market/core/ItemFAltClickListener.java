/*
 * Passes the clicked view's tag, as a string, to the owner's onSellClick, just as
 * ItemFClickListener does; the tag must be set.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class ItemFAltClickListener implements View.OnClickListener {
	final CoreBaseDetailViewAIC2 owner;

	ItemFAltClickListener(CoreBaseDetailViewAIC2 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		this.owner.onSellClick(v.getTag().toString());
	}
}
