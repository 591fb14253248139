/*
 * Callback that reports a new position as an int index.
 */
package com.ss.galaxystock.component.view;

public interface OnPositionChangeListener {
	void onPositionChanged(int position);
}
