/*
 * For rows 0 to 6, the steps run in a fixed order: clear the items, store the row as the sub
 * index, then request data, so the request is made for the newly chosen index.
 */
package com.ss.galaxystock.market.core;

import android.view.View;
import android.widget.AdapterView;

/**
 * CoreBasePage's day-trading menu: rows 0 to 6 pick the sub index and reload, then techMenu closes.
 */
class TechMenuHandler implements AdapterView.OnItemClickListener {
	final CoreBasePage owner;

	TechMenuHandler(CoreBasePage owner) {
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			this.owner.resetItems();
			this.owner.setSubIndex(position);
			this.owner.requestData();
			break;
		}
		
		// This runs for every row, so a row outside 0 to 6 only closes the menu.
		this.owner.techMenu.dismiss();
	}
}
