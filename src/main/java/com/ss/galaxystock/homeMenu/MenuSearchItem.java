/*
 * Data for one search result row, read by MenuSearchAdapter.
 */
package com.ss.galaxystock.homeMenu;

public class MenuSearchItem {
	int iconRes = 0;
	int groupIndex = 0;
	int itemIndex = 0;
	boolean checked = false;
	boolean headerVisible = false;
}
