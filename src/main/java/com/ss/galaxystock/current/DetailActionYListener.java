/*
 * Click listener that ignores the clicked view and always calls resetCallback on its
 * CurrentDetailView2.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailActionYListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	DetailActionYListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// The item name opens the item search.
		detailView.resetCallback();
	}
}
