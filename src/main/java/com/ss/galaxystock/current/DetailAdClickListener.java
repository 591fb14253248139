/*
 * Click listener that ignores which view was clicked and always calls forwardShowDetail on its
 * CurrentDetailView2.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailAdClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	DetailAdClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the memo page for this item.
		detailView.forwardShowDetail();
	}
}
