/*
 * Click listener that ignores the clicked view and always calls hideDetail on its
 * CurrentDetailView2.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailActionXListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	DetailActionXListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// Passes this item on to buying.
		detailView.hideDetail();
	}
}
