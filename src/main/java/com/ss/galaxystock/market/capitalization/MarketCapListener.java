/*
 * Callbacks from MarketCapListView to its host page for scrolling, row clicks and loading more.
 */
package com.ss.galaxystock.market.capitalization;

public interface MarketCapListener {
	void onScrollStarted();
	void onScrollIdle();
	void onItemClicked(int pos);
	void onLoadMore(String flag, String count);
}
