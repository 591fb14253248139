/*
 * Only onTextChanged acts: non-empty text is searched as typed, while cleared text calls search
 * with null instead of an empty string, so search must handle null.
 */
package com.ss.galaxystock.homeMenu;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 입력된 검색어가 바뀔 때마다 검색을 다시 한다.
 */
class SearchTextWatcher implements TextWatcher {
	final MenuSearchPage page;

	SearchTextWatcher(MenuSearchPage page) {
		this.page = page;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence text, int start, int before, int count) {
		String word = text.toString();
		if (word.length() > 0) {
			page.search(word);
		} else {
			page.search(null);
		}
	}
}
