/*
 * Rows 0 to 5 clear the owner's items, store the row as sub index and then request data. Every
 * row, in range or not, dismisses categoryMenu afterwards.
 */
package com.ss.galaxystock.market.core;

import android.view.View;
import android.widget.AdapterView;

class SortItemClickListener implements AdapterView.OnItemClickListener {
	final MyPageActivity owner;

	SortItemClickListener(MyPageActivity owner) {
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
			this.owner.resetItems();
			this.owner.setSubIndex(position);
			this.owner.requestData();
			break;
		}
		
		this.owner.categoryMenu.dismiss();
	}
}
