/*
 * Forwards each click, together with the clicked view itself, to the owner's interface
 * onClickCombo.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class CldComboClick implements View.OnClickListener {
	final CoreBaseDetailViewCLD2 owner;
	
	CldComboClick(CoreBaseDetailViewCLD2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.getInterface().onClickCombo(v);
	}
}
