/*
 * Keeps the highlighted letter of the index bar in step with the list while the bar is visible. On
 * each scroll, the name of the first visible item is upper-cased and its first character picks the
 * index. Any exception, such as one from an empty name, is swallowed.
 */
package com.ss.galaxystock.component.view;

import android.view.View;
import android.widget.AbsListView;

import com.eltevia.mc.db.StockData;

class ItemSearchScrollListener implements AbsListView.OnScrollListener {
	final ItemSearchView searchView;

	ItemSearchScrollListener(ItemSearchView itemSearchView) { searchView = itemSearchView; }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int totalItemCount, int visibleCount) {
		try {
			if (searchView.indexBar.getVisibility() == View.VISIBLE) {
				String text = ((StockData)searchView.listItems.get(firstVisibleItem)).getCodeName().toUpperCase();

				char firstChar = text.charAt(0);
				char c = firstChar;
				// Codes 65 to 90 are 'A' to 'Z' and go through letterToIndex. Codes 44032 to 55203
				// are the Unicode Hangul syllable block and are first reduced to their initial
				// consonant. When the bar shows the other language, setSelectedIndexAndMode also
				// switches it, to mode 0 for letters and mode 1 for Hangul. Any other character
				// selects index 0.
				if (firstChar >= 65 && c <= 90) {
					if (searchView.indexBar.getLanguage() == 1) 
						searchView.indexBar.setSelectedIndexAndMode(searchView.letterToIndex(c), 0);
					else searchView.indexBar.setSelectedIndex(searchView.letterToIndex(c));
				} else if (c >= 44032 && c <= 55203) {
					c = searchView.toInitialConsonant(c);
					if (searchView.indexBar.getLanguage() == 0) 
						searchView.indexBar.setSelectedIndexAndMode(searchView.initialToIndex(c), 1);
					else searchView.indexBar.setSelectedIndex(searchView.initialToIndex(c));
				} else {
					searchView.indexBar.setSelectedIndex(0);
				}
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
