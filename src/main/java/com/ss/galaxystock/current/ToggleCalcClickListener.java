/*
 * On click, passes the parent's stock code to setFavoriteFlagTab.
 */
package com.ss.galaxystock.current;

import android.view.View;

class ToggleCalcClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;

	ToggleCalcClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}

	/**
	 * Unlike OpenCodeClickListener, there is no check here: stockData must be non-null before any
	 * click.
	 */
	@Override
	public void onClick(View v) {
		// Opens the exchange calculator for this item.
		detailView.setFavoriteFlagTab(detailView.stockData.getCode());
	}
}
