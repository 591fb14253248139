package com.ss.galaxystock.current;

import android.view.View;

class ToggleOffClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;

	ToggleOffClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}

	@Override
	public void onClick(View v) {
		// Opens the rate popup for the second (target) currency.
		detailView.forwardFlagWithText(false, detailView.calcCode1);
	}
}
