/*
 * Runnable that hands page.ingiList to its list view, hiding the view while the list is empty;
 * ingiList must be non-null when it runs.
 */
package com.ss.galaxystock.homeMenu;

import android.view.View;

class IngiListRefresher implements Runnable {
	
	final HomePage page;
	IngiListRefresher(HomePage page, WidgetIngiListView view) {
		this.page = page;
		this.view = view;
	}
	private final WidgetIngiListView view;
	
	@Override
	public void run() {
		if (page.ingiList.size() == 0) {
			view.setVisibility(View.INVISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
		view.setData(page.ingiList, true);
	}

}
