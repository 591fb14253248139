/*
 * Passes the clicked view's tag string to the owner's sell handler; a null tag throws
 * NullPointerException.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class AicSellClick implements View.OnClickListener {
	final CoreBaseDetailViewAIC2 owner;

	AicSellClick(CoreBaseDetailViewAIC2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onSellClick(v.getTag().toString());
	}
}
