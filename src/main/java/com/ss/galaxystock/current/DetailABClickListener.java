/*
 * Click listener that ignores which view was clicked and always calls showOrderDeleteDialog on its
 * CurrentDetailView2.
 */
package com.ss.galaxystock.current;

import android.view.View;

class DetailABClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	DetailABClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// Asks to confirm deleting the held position of this item.
		detailView.showOrderDeleteDialog();
	}
}
