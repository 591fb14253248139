/*
 * Contract for a list: load items, edit mode, scrolling, reset, show and hide events, and a mode.
 */
package com.ss.galaxystock.component.view;

import java.util.ArrayList;

public interface ListActionListener {
	void setItems(ArrayList items, int interval);

	void setEditable(boolean editMode);
	void scrollTo(int position);

	void reset();
	void onShow();
	void onHide();
	
	void setMode(int mode);
}
