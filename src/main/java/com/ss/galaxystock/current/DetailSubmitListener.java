/*
 * Click listener that moves the parent CurrentDetailView to its previous item through
 * navigatePrev.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailSubmitListener implements View.OnClickListener {
	final CurrentDetailView detailView;

	DetailSubmitListener(CurrentDetailView parent) {
		detailView = parent;
	}

	@Override
	public void onClick(View v) {
		detailView.navigatePrev();
	}
}
