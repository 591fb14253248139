/*
 * Passes the clicked view's tag, as a string, to the owner's onModifyClick; the view must carry a
 * tag.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class ItemGClickListener implements View.OnClickListener {
	final CoreBaseDetailViewAIC2 owner;

	ItemGClickListener(CoreBaseDetailViewAIC2 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		this.owner.onModifyClick(v.getTag().toString());
	}
}
