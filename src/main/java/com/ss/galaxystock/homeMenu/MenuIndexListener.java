/*
 * Single callback reporting the new page index after a change.
 */
package com.ss.galaxystock.homeMenu;

public interface MenuIndexListener {
	
	void onPageChanged(int index);
}
