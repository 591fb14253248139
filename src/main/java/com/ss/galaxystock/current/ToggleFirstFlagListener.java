/*
 * Flips the detail view's showAllChui flag on each click, then calls fillChuiList so the list
 * reflects the new setting.
 */
package com.ss.galaxystock.current;

import android.view.View;

class ToggleFirstFlagListener implements View.OnClickListener {
	final CurrentDetailView view;
	ToggleFirstFlagListener(CurrentDetailView view){
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		if(view.showAllChui){
			view.showAllChui = false;
		}else{
			view.showAllChui= true;
		}
		view.fillChuiList();
	}
}
