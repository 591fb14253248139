package com.ss.galaxystock.homeMenu;

public interface MenuStateListener {

	/**
	 * row and col locate the tapped menu in searchCategories.
	 */
	void openSubMenu(int row, int col);
	
	/**
	 * The add button asks for the menu search, to add a menu.
	 */
	void openSearch();
	
	void setLoading(boolean b);

}
