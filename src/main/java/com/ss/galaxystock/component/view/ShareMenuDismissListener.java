/*
 * No-argument callback that SharePopupMenu.onDismiss calls when one is registered.
 */
package com.ss.galaxystock.component.view;

public interface ShareMenuDismissListener {
	public void onDismissed();
}
