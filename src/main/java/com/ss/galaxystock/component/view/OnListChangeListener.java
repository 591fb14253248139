/*
 * Callback for the group item editor: receives the changed StockData list and selected positions.
 */
package com.ss.galaxystock.component.view;

import java.util.ArrayList;

import com.eltevia.mc.db.StockData;

public interface OnListChangeListener {
	public void onListChanged(ArrayList<StockData> groupItems);
	public void onPositionSelected(int position);
}
