/*
 * Opens screen A5400, A5410 or A5420 for sub-menu positions 0, 1 and 2, ignores any other
 * position, and always dismisses the Korea30Page's sub-menu afterwards.
 */
package com.ss.galaxystock.portpolio;

import android.view.View;
import android.widget.AdapterView;

class SubMenuItemClickListener implements AdapterView.OnItemClickListener {
	
	final Korea30Page page;
	
	SubMenuItemClickListener(Korea30Page page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long itemid) {
		
		switch (position) {
		
		case 0: page.goPushMenu("A5400",null);
			break;
		
		case 1: page.goPushMenu("A5410",null);
			break;
		
		case 2: page.goPushMenu("A5420",null);
			break;
		
		default:
			break;
		}
		
		page.subMenu.dismiss();
	}
}
