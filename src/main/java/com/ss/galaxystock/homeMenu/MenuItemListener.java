/*
 * Click callbacks: one global index, or item index plus subview.
 */
package com.ss.galaxystock.homeMenu;

import android.view.View;

public interface MenuItemListener {
	void onItemClick(int globalIndex);
	
	void onItemViewClick(int itemIndex, View subview);
}
