package com.ss.galaxystock.current;

import android.view.View;

class OpenCodeClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;

	OpenCodeClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}

	@Override
	public void onClick(View v) {
		// Opens nothing unless a record with a non-empty code is present.
		if (detailView.currentRecord != null
				&& detailView.currentRecord.getCode() != null
				&& !detailView.currentRecord.getCode().isEmpty()) {
			detailView.openCode(detailView.currentRecord.getCode());
		}
	}
}
