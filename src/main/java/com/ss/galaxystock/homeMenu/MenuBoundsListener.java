/*
 * Callback that receives new bounds as left, top, right, bottom.
 */
package com.ss.galaxystock.homeMenu;

public interface MenuBoundsListener {
	void onBoundsChanged(int left, int top, int right, int bottom);
}
