/*
 * Runnable that hands page.gapriseList to its list view on the UI thread, hiding the view while
 * the list is empty; gapriseList must be non-null when it runs.
 */
package com.ss.galaxystock.homeMenu;

import android.view.View;

class GapriseListRefresher implements Runnable {
	
	final HomePage page;
	GapriseListRefresher(HomePage page, WidgetGapriseListView view) {
		this.page = page;
		this.view = view;
	}
	private final WidgetGapriseListView view;
	
	@Override
	public void run() {
		if (page.gapriseList.size() == 0) {
			view.setVisibility(View.INVISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
		view.setData(page.gapriseList, true);
	}
}
