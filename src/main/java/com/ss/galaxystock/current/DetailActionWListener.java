/*
 * Click listener that ignores which view was clicked and always calls refreshDetail on its
 * CurrentDetailView2.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailActionWListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	DetailActionWListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the watch list popup for this item.
		detailView.refreshDetail();
	}
}
