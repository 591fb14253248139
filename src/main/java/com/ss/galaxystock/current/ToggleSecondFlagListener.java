/*
 * Flips the detail view's showAllInvestor flag on each click, then calls fillInvestorList so the
 * list reflects the new setting.
 */
package com.ss.galaxystock.current;

import android.view.View;

class ToggleSecondFlagListener implements View.OnClickListener {
	final CurrentDetailView view;
	ToggleSecondFlagListener(CurrentDetailView view){
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		if(view.showAllInvestor){
			view.showAllInvestor = false;
		}else{
			view.showAllInvestor = true;
		}
		view.fillInvestorList();
	}
}
