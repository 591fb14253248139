package com.ss.galaxystock.current;

import android.view.View;

class ToggleOnClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;

	ToggleOnClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}

	@Override
	public void onClick(View v) {
		// Turns the toggle on, passing the on view as the chosen one.
		detailView.setToggleState(true, detailView.toggleOnView);		
	}
}
