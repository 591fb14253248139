/*
 * Click listener that ignores which view was clicked and always calls clearDetail on its
 * CurrentDetailView2.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailActionAaListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	DetailActionAaListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the unit popup of the exchange rate.
		detailView.clearDetail();
	}
}
