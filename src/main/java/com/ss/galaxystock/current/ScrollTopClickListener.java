/*
 * Click listener that scrolls the parent CurrentDetailView2 back to its top through scrollToTop.
 */
package com.ss.galaxystock.current;

import android.view.View;

class ScrollTopClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	ScrollTopClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		detailView.scrollToTop();
	}
}
