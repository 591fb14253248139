/*
 * Third-tab click marks only the value tab selected, sets the page's sortOrder to "3", then calls
 * requestStocks.
 */
package com.ss.galaxystock.portpolio;

import android.view.View;

class TabThreeClickListener implements View.OnClickListener {
	
	final Korea30Page page;
	
	TabThreeClickListener(Korea30Page page) {
		this.page = page;
	}

	public void onClick(View view) {
		
		page.totalTab.setSelected(false);
		page.growUpTab.setSelected(false);
		page.valueTab.setSelected(true);
		page.smallCapTab.setSelected(false);
		
		page.sortOrder = "3";
		page.requestStocks();
	}
}
