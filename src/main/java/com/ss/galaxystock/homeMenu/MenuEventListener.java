/*
 * Callbacks for edit toggle, moving an index, closing and resetting.
 */
package com.ss.galaxystock.homeMenu;

public interface MenuEventListener {
	
	void onToggle(boolean editMode);
	
	void onPositionChanged(int fromIndex, int toIndex);
	
	void onClose();
	
	void onReset();
}
