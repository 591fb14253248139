/*
 * Click handler for the first Stocks sub-menu. Positions 0 and 1 open SSIntent screens 1 and 2001.
 * Positions 2 and 3 push menus A3100 and A3200. The sibling listeners list A3000 in place of one
 * of these codes.
 */
package com.ss.galaxystock.market.stocks;

import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;

class StocksMenuFirstListener implements AdapterView.OnItemClickListener
{
	final StocksPage page;
	
	StocksMenuFirstListener(StocksPage page)
	{
		this.page = page;
	}
	
	/**
	 * dismissSubMenu runs after every click, including positions with no action.
	 */
	public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		switch (paramInt) {
			case 0:
				SSIntent mIntent = new SSIntent();
	    		mIntent.setScreenNo(page.getStocksPage(), 1);
	    		page.openActivity(mIntent);
				break;
			case 1:
				SSIntent localIntent = new SSIntent();
	    		localIntent.setScreenNo(page.getStocksPage(), 2001);
	    		page.openActivity(localIntent);				
				break;
			case 2:
				page.goPushMenu("A3100", null);
				break;
			case 3:
				page.goPushMenu("A3200", null);
				break;
			default:
				break;
		}
		
		page.dismissSubMenu();
		
	}
}
