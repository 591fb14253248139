/*
 * On refresh, posts the view's scrollHandlerHelper to its handler, so it runs later instead of
 * inside onRefresh.
 */
package com.ss.galaxystock.component.view;

class ItemSearchRefreshListener implements RefreshCallback {
	final ItemSearchView searchView;
	
	ItemSearchRefreshListener(ItemSearchView itemSearchView) { searchView = itemSearchView; }


	@Override
	public void onRefresh() {
		searchView.handler.post(searchView.scrollHandlerHelper);
	}
	
}
