/*
 * Handles taps on the category menu: rows 0 through 5 clear the page selection and then select the
 * item at that row's position, and the menu is dismissed after any tap.
 */
package com.ss.galaxystock.market.core;

import android.view.View;
import android.widget.AdapterView;

class DetailHandler implements AdapterView.OnItemClickListener {
	
	final CoreBasePage owner;
	
	DetailHandler(CoreBasePage owner) {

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
			// The selection is cleared before selectItem runs; a position above 5 selects nothing.
			this.owner.clearPageSelection();
			this.owner.selectItem(position);
			break;
		}
		
		// 팝업 닫기
		this.owner.categoryMenu.dismiss();
	}
}
