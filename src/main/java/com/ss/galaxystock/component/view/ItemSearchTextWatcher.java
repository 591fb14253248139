/*
 * Re-runs the item search whenever the edit text changes. The new text is stored, passed to
 * checkHostItemListener if one is set, and queried from the database. The list adapter is created
 * on first use and refreshed after that. The index bar, the header and the sub-headers are then
 * shown or hidden to match the text and the category.
 */
package com.ss.galaxystock.component.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ItemSearchTextWatcher implements TextWatcher {
	final ItemSearchView searchView;

	ItemSearchTextWatcher(ItemSearchView itemSearchView) { this.searchView = itemSearchView; }

	@Override
	public void afterTextChanged(Editable text) {}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int before, int count) {}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		searchView.searchText = String.valueOf(text);
		if (searchView.checkHostItemListener != null)
			searchView.checkHostItemListener.onMessage(searchView.searchText);
		// Category 0 searches by name only. Category 2 narrows the search by the selected subtitle
		// when one is set. Every other case searches within currentCategoryCode.
		if (searchView.categoryIndex == 0) searchView.listItems = searchView.database.queryByName(searchView.searchText);
		else if (searchView.categoryIndex == 2 && !"".equals(searchView.selectedSubtitle)) searchView.listItems = searchView.database.queryByCategoryAndSubtitle(searchView.currentCategoryCode, searchView.selectedSubtitle, searchView.searchText);
		else searchView.listItems = searchView.database.queryByCategory(searchView.currentCategoryCode, searchView.searchText);

		// The adapter is touched only when updateEmptyState(1) returns true: an existing adapter
		// is refreshed and the list is scrolled back to row 0; otherwise a new ItemSearchAdapter
		// is created and set.
		if (searchView.updateEmptyState(1)) {
			if (searchView.listAdapter != null) {
				searchView.listAdapter.notifyDataSetChanged();
				searchView.listView.setSelection(0);
			} else {
				searchView.listAdapter = new ItemSearchAdapter(searchView, searchView.context);
				searchView.listView.setAdapter(searchView.listAdapter);
			}
		}

		if (searchView.searchText.length() > 0) {
			// 인덱스 바 숨김
			searchView.indexBar.setVisibility(View.GONE);
			searchView.listView.setVerticalScrollBarEnabled(true);
			searchView.headerText.setVisibility(View.GONE);
		} else {
			if (searchView.categoryIndex == 0) { 
				searchView.refreshList(searchView.categoryIndex);
				searchView.headerText.setVisibility(View.VISIBLE); 
			} else {
				searchView.indexBar.setVisibility(View.VISIBLE);
				searchView.listView.setVerticalScrollBarEnabled(false);
				searchView.headerText.setVisibility(View.GONE);
			}

			// Sub-header visibility is reset only when the text is empty; while text is entered it
			// stays as it was.
			if (searchView.categoryIndex == 2) { searchView.subHeaderScroll.setVisibility(View.VISIBLE); } else { searchView.subHeaderScroll.setVisibility(View.GONE); }
			if (searchView.categoryIndex == 5) { searchView.subHeaderLayout.setVisibility(View.VISIBLE); } else { searchView.subHeaderLayout.setVisibility(View.GONE); }
		}
	}

}
