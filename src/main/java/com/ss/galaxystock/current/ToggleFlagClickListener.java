package com.ss.galaxystock.current;

import android.view.View;

class ToggleFlagClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	ToggleFlagClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// Flips the toggle, then redraws it to match the new state.
		if (detailView.toggleOn) {
			detailView.toggleOn = false;
		} else {
			detailView.toggleOn = true;
		}
		detailView.updateToggle();
	}
}
