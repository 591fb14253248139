/*
 * Callback QuickEditPopup calls on dismissal with the edited title and whether it was confirmed.
 */
package com.ss.galaxystock.component.view;

public interface OnQuickEditDismissListener {
	void onDismissed(String title, boolean success);
}
