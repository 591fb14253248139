/*
 * ListPopupMenu notifies this callback when its window is dismissed.
 */
package com.ss.galaxystock.component.view;

public interface ListPopupDismissListener {
	void onListPopupDismissed();
}
