package com.ss.galaxystock.homeMenu;

public interface MenuSelectionListener {
	void onSelected(int index);
	/**
	 * first and end give the range from start to end.
	 */
	void onRangeChanged(int first, int end);
}
