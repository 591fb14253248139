/*
 * Clears the search on click by emptying both the stored searchText and the edit box of the owning
 * ItemSearchView, then hiding the clear button.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

class ItemSearchClearListener implements View.OnClickListener {
	final ItemSearchView searchView;

	ItemSearchClearListener(ItemSearchView itemSearchView) { this.searchView = itemSearchView; }

	@Override
	public void onClick(View view) {
		searchView.searchText = "";
		searchView.searchEdit.setText("");
		searchView.clearButton.setVisibility(View.GONE);
	}

}
