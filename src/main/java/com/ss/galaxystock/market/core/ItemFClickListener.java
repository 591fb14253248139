/*
 * Passes the clicked view's tag, as a string, to the owner's onSellClick; the view must carry a
 * tag.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class ItemFClickListener implements View.OnClickListener {
	final CoreBaseDetailViewAIC2 owner;

	ItemFClickListener(CoreBaseDetailViewAIC2 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		this.owner.onSellClick(v.getTag().toString());
	}
}
