/*
 * Callback that tells the caller whether a popup's save changed anything.
 */
package com.ss.galaxystock.component.view;

public interface OnPopupResultListener {
	void onResult(boolean changed);
}
