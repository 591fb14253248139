/*
 * Fourth-tab click marks only the small-cap tab selected, sets the page's sortOrder to "4", then
 * calls requestStocks.
 */
package com.ss.galaxystock.portpolio;

import android.view.View;

class TabFourClickListener implements View.OnClickListener {
	
	final Korea30Page page;
	
	TabFourClickListener(Korea30Page page) {
		this.page = page;
	}

	public void onClick(View view) {
		
		page.totalTab.setSelected(false);
		page.growUpTab.setSelected(false);
		page.valueTab.setSelected(false);
		page.smallCapTab.setSelected(true);
		
		page.sortOrder = "4";
		page.requestStocks();
	}
}
