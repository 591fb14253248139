/*
 * Reruns the edit page's stock search on every text change. The new text is kept in searchText,
 * the current category picks which query runs, and the results go into searchResults but reach the
 * result list only when updateEmptyState returns true.
 */
package com.ss.galaxystock.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.eltevia.mc.activity.R;

class SearchTextWatcher implements TextWatcher {
    final EditPage editPage;

    SearchTextWatcher(EditPage page) {
        this.editPage = page;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String type = "0";
        this.editPage.searchText = String.valueOf(s);
        // Map the selected category to the type code used by the search query
        if (this.editPage.currentCategory != 0) {
            // Categories 1 and 2 give "10" and "11", 3 and 4 give "20" and "21", and category 5
            // gives "3"; category 0 keeps "0".
            if (this.editPage.currentCategory == 1 || this.editPage.currentCategory == 2) {
                type = "1" + (this.editPage.currentCategory - 1);
            } else if (this.editPage.currentCategory == 3 || this.editPage.currentCategory == 4) {
                type = "2" + (this.editPage.currentCategory - 3);
            } else {
                type = "" + (this.editPage.currentCategory - 2);
            }
        }
        // Empty text hides the clear button; this method never shows it again for non-empty text.
        if (this.editPage.searchText.length() <= 0) {
            this.editPage.clearButton.setVisibility(View.GONE);
        }
        // Category 0 ignores the type: non-empty text searches all stocks, while empty text loads
        // the default list and checks it with updateEmptyState(0) instead of 1.
        if (this.editPage.currentCategory == 0) {
            if (this.editPage.searchText.length() > 0) {
                this.editPage.searchResults = this.editPage.stockDb.searchStocks(this.editPage.searchText);
                this.editPage.findViewById(R.id.item_search_header_3).setVisibility(View.GONE);
                if (this.editPage.updateEmptyState(1)) {
                    this.editPage.searchResultList.setListData(this.editPage.searchResults);
                    return;
                }
                return;
            }
            this.editPage.searchResults = this.editPage.stockDb.getDefaultStocks();
            if (this.editPage.updateEmptyState(0)) {
                this.editPage.searchResultList.setListData(this.editPage.searchResults);
                return;
            }
            return;
        }
        // Category 2 also filters by selectedSubtitle; other categories search by type and text
        // alone, even when the text is empty.
        if (this.editPage.currentCategory == 2) {
            this.editPage.searchResults = this.editPage.stockDb.searchStocksBySubtitle(type, this.editPage.selectedSubtitle, this.editPage.searchText);
        } else {
            this.editPage.searchResults = this.editPage.stockDb.searchStocksByType(type, this.editPage.searchText);
        }
        this.editPage.findViewById(R.id.item_search_header_3).setVisibility(View.GONE);
        if (this.editPage.updateEmptyState(1)) {
            this.editPage.searchResultList.setListData(this.editPage.searchResults);
        }
    }
}
