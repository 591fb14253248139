package com.ss.galaxystock.current;

import android.view.View;

class DetailRefreshClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	DetailRefreshClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the purchase info input for this item.
		detailView.forwardDetailQuad();
	}
}
