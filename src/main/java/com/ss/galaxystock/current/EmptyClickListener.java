/*
 * Click listener with no action; registering it makes a view clickable while taps have no effect.
 */
package com.ss.galaxystock.current;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final CurrentDetailView detailView;
	
	EmptyClickListener(CurrentDetailView parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// do nothing
	}
}
