/*
 * Click listener that ignores which view was clicked and always calls forwardPair on its
 * CurrentDetailView2.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailActionZListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	DetailActionZListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// Adds this item to the quick stocks, or removes it.
		detailView.forwardPair();
	}
}
