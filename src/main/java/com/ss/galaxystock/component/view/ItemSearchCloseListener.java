/*
 * Closes the search screen on click by finishing the view's context, which must be a BaseActivity
 * or the cast throws.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

import com.ss.galaxystock.base.BaseActivity;

class ItemSearchCloseListener implements View.OnClickListener {
	final ItemSearchView searchView;

	ItemSearchCloseListener(ItemSearchView itemSearchView) { this.searchView = itemSearchView; }

	@Override
	public void onClick(View view) {
		((BaseActivity)searchView.context).finish();
	}

}
