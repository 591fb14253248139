/*
 * Second-tab click marks only the grow-up tab selected, sets the page's sortOrder to "2", then
 * calls requestStocks.
 */
package com.ss.galaxystock.portpolio;

import android.view.View;

class TabTwoClickListener implements View.OnClickListener {
	
	final Korea30Page page;
	
	TabTwoClickListener(Korea30Page page) {
		this.page = page;
	}

	public void onClick(View view) {
		
		page.totalTab.setSelected(false);
		page.growUpTab.setSelected(true);
		page.valueTab.setSelected(false);
		page.smallCapTab.setSelected(false);
		
		page.sortOrder = "2";
		page.requestStocks();
	}
}
