package com.ss.galaxystock.current;

import android.view.View;

class DetailRefresh2ClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	DetailRefresh2ClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// Same action as the other profit button: opens the purchase info input.
		detailView.forwardDetailQuad();
	}
}
