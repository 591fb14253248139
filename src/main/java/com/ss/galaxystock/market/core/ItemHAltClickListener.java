/*
 * Passes the clicked view's tag, as a string, to the owner's onDetailClick, just as
 * ItemHClickListener does; the tag must be set.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class ItemHAltClickListener implements View.OnClickListener {
	final CoreBaseDetailViewAIC2 owner;

	ItemHAltClickListener(CoreBaseDetailViewAIC2 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		this.owner.onDetailClick(v.getTag().toString());
	}
}
