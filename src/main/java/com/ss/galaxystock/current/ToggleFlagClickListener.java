/*
 * Flips the parent's showAllInvestors flag on each click, then rebuilds the investor list so the
 * new setting takes effect at once.
 */
package com.ss.galaxystock.current;

import android.view.View;

class ToggleFlagClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	ToggleFlagClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		if (detailView.showAllInvestors) {
			detailView.showAllInvestors = false;
		} else {
			detailView.showAllInvestors = true;
		}
		detailView.fillInvestorList();
	}
}
