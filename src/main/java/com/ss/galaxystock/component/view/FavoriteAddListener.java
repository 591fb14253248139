/*
 * Reacts to the watch-list popup result: on success it reloads the search view's data and redraws
 * the adapter so the row icons match the new membership.
 */
package com.ss.galaxystock.component.view;

class FavoriteAddListener implements OnPopupResultListener {

	final FavoriteClickListener favoriteListener;

	FavoriteAddListener(FavoriteClickListener listener) {
		this.favoriteListener = listener;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			this.favoriteListener.adapter.searchView.reloadData();
			this.favoriteListener.adapter.notifyDataSetChanged();
		}
	}

}
