/*
 * Click listener that opens the stock screen of its parent CurrentDetailView whenever the view it
 * is attached to is tapped.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailActionListener implements View.OnClickListener {
	final CurrentDetailView detailView;
	
	DetailActionListener(CurrentDetailView parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		detailView.openStockActivity();
	}
}
