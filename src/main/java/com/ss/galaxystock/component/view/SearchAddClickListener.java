/*
 * Click handler for a search row's favorite icon that toggles the stock at its captured position:
 * the callback removes the stock if the list already contains it and adds it otherwise.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

import com.eltevia.mc.db.StockData;

class SearchAddClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	private final int position;

	SearchAddClickListener(SearchResultAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when no callback is set or when the list has shrunk below the captured
		// position.
		if ((adapter.resultList.callback != null) && adapter.resultList.dataList.size() > position) {
			if (adapter.resultList.containsItem((StockData) adapter.resultList.dataList.get(position)))
				adapter.resultList.callback.removeFavorite((StockData) adapter.resultList.dataList.get(position));
			else
				adapter.resultList.callback.addFavorite((StockData) adapter.resultList.dataList.get(position));
		}
	}
}
