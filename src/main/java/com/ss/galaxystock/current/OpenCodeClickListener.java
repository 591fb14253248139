package com.ss.galaxystock.current;

import android.view.View;

class OpenCodeClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;

	OpenCodeClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}

	@Override
	public void onClick(View v) {
		// Opens the exchange calculator only for an item with a non-empty code.
		if (detailView.stockData != null
				&& detailView.stockData.getCode() != null
				&& !detailView.stockData.getCode().isEmpty()) {
			detailView.setFavoriteFlagTab(detailView.stockData.getCode());
		}
	}
}
