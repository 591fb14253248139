/*
 * Rows 0 to 6 clear the owner's items, store the row as sub index and then request data with it.
 * Other rows only dismiss techMenu, which every click does.
 */
package com.ss.galaxystock.market.core;

import android.view.View;
import android.widget.AdapterView;

class PeriodItemClickListener implements AdapterView.OnItemClickListener {
	final MyPageActivity owner;

	PeriodItemClickListener(MyPageActivity owner) {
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
		
		this.owner.techMenu.dismiss();
	}
}
