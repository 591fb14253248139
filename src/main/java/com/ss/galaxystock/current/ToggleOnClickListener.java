package com.ss.galaxystock.current;

import android.view.View;

class ToggleOnClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;

	ToggleOnClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}

	@Override
	public void onClick(View v) {
		// Opens the rate popup for the first (source) currency.
		detailView.forwardFlagWithText(true, detailView.calcCode0);		
	}
}
