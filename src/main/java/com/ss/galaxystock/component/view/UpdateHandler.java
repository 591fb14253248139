/*
 * Click listener that casts the ItemSearchView's context to ItemSearchPage and starts its voice
 * search. The view must therefore be hosted by an ItemSearchPage, or the cast fails.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

import com.ss.galaxystock.page.ItemSearchPage;

/**
 * The voice button of the search bar; the hosting ItemSearchPage starts the speech recognizer.
 */
class UpdateHandler implements View.OnClickListener {

    final ItemSearchView searchView;

    UpdateHandler(ItemSearchView view) {
        this.searchView = view;
    }

    @Override
    public void onClick(View v) {
        ((ItemSearchPage) searchView.context).startVoiceSearch();
    }

}
