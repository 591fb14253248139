package com.ss.galaxystock.current;

import android.view.View;

class ToggleCalcAltClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;

	ToggleCalcAltClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}

	@Override
	public void onClick(View v) {
		// Same as the other calculator listener, for a second control.
		detailView.setFavoriteFlagTab(detailView.stockData.getCode());
	}
}
