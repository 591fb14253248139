package com.ss.galaxystock.homeMenu;

public interface MenuStateListener {

	/**
	 * y is the scroll position and offset is passed along with it.
	 */
	void onScrolled(int y, int offset);
	
	void onRefresh();
	
	void setLoading(boolean b);

}
