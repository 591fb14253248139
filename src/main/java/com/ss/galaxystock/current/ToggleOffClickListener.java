package com.ss.galaxystock.current;

import android.view.View;

class ToggleOffClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;

	ToggleOffClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}

	@Override
	public void onClick(View v) {
		// Turns the toggle off, passing the off view as the chosen one.
		detailView.setToggleState(false, detailView.toggleOffView);
	}
}
