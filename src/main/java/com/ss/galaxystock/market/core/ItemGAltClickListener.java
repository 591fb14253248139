/*
 * Passes the clicked view's tag, as a string, to the owner's onModifyClick, just as
 * ItemGClickListener does; the tag must be set.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class ItemGAltClickListener implements View.OnClickListener {
	final CoreBaseDetailViewAIC2 owner;

	ItemGAltClickListener(CoreBaseDetailViewAIC2 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		this.owner.onModifyClick(v.getTag().toString());
	}
}
