/*
 * First-tab click marks only the total tab selected, sets the page's sortOrder to "1", then calls
 * requestStocks.
 */
package com.ss.galaxystock.portpolio;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
	
	final Korea30Page page;
	
	TabOneClickListener(Korea30Page page) {
		this.page = page;
	}

	public void onClick(View view) {
		
		page.totalTab.setSelected(true);
		page.growUpTab.setSelected(false);
		page.valueTab.setSelected(false);
		page.smallCapTab.setSelected(false);
		
		page.sortOrder = "1";
		page.requestStocks();
	}
}
