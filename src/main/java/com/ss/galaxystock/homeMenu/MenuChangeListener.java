/*
 * Callback told the new level, as an index, on change.
 */
package com.ss.galaxystock.homeMenu;

public interface MenuChangeListener {
	void onLevelChanged(int index);
}
