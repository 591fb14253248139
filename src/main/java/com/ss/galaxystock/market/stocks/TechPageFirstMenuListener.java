/*
 * Click handler for the first Tech page sub-menu. Positions 0, 1 and 2 push menus A5100, A5200 and
 * A5300, and any click then closes the sub-menu.
 */
package com.ss.galaxystock.market.stocks;

import android.view.View;
import android.widget.AdapterView;

class TechPageFirstMenuListener implements AdapterView.OnItemClickListener
{
	final TechPage page;
	
	TechPageFirstMenuListener(TechPage page)
	{
		this.page = page;
	}
	
	/**
	 * A5000 is the one code of the four that this menu does not offer.
	 */
	public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		switch (paramInt) {
			case 0:
				page.goPushMenu("A5100", null);
				break;
			case 1:
				page.goPushMenu("A5200", null);
				break;
			case 2:
				page.goPushMenu("A5300", null);
				break;
			default:
				break;
		}
		
		page.dismissSubMenu();
    	
	}
}
