/*
 * Maps taps on the first three submenu rows to the push menus A5400, A5410 and A5420, then closes
 * the submenu.
 */
package com.ss.galaxystock.portpolio;

import android.view.View;
import android.widget.AdapterView;

class PortpolioItemClickListener implements AdapterView.OnItemClickListener{
	
	final PortpolioPage page;
	
	PortpolioItemClickListener( PortpolioPage page ){
		this.page = page;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		switch(position) {
		case 0:
			page.goPushMenu( "A5400", null );
			break;
		case 1:
			page.goPushMenu( "A5410", null );
			break;
		case 2:
			page.goPushMenu( "A5420", null );
			break;
		}
		
		// The submenu is dismissed for every position, including positions past 2 that open no
		// menu.
		page.subMenu.dismiss();
		
	}

}
