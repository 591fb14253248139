/*
 * On the search IME action, searches the input text only when it is non-empty, and hides the
 * keyboard either way. Returning false leaves the action unconsumed, for any other handling.
 */
package com.ss.galaxystock.homeMenu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 에디트 박스에 대한 edit 이벤트 처리함수.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final MenuSearchPage page;

	SearchEditorActionListener(MenuSearchPage page) {
		this.page = page;
	}

	public boolean onEditorAction(TextView textView, int action, KeyEvent event) {
		if (action == EditorInfo.IME_ACTION_SEARCH) {
			String word = page.searchInput.getText().toString();
			if (word.length() > 0) {
				page.search(word);
			}
			page.hideKeyboard();
		}
		return false;
	}
}
