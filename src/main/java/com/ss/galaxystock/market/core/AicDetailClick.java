/*
 * Passes the clicked view's tag string to the owner's detail handler; a null tag throws
 * NullPointerException.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class AicDetailClick implements View.OnClickListener {
	final CoreBaseDetailViewAIC2 owner;

	AicDetailClick(CoreBaseDetailViewAIC2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onDetailClick(v.getTag().toString());
	}
}
