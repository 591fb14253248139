/*
 * No-argument callback that PairPopupMenu.onDismiss calls when one is registered.
 */
package com.ss.galaxystock.component.view;

public interface PairMenuDismissListener {
	public void onDismissed();
}
