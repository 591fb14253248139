package com.ss.galaxystock.component.view;

import java.util.ArrayList;

/**
 * Reports a changed item list and a selected position.
 */
public interface OnListChangeListener {
	public void onListChanged(ArrayList groupItems);
	public void onPositionSelected(int position);
}
