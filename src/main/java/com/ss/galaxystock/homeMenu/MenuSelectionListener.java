package com.ss.galaxystock.homeMenu;

public interface MenuSelectionListener {
	/**
	 * level is the category now selected in the total menu.
	 */
	void onLevelChanged2(int level);
	/**
	 * row is the category and col the sub item chosen in it.
	 */
	void onSubMenuClick(int row, int col);
}
