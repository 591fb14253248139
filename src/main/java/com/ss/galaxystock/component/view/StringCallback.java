/*
 * One-method callback that delivers a selected string to its listener.
 */
package com.ss.galaxystock.component.view;

public interface StringCallback {
	public void onSelect(String string);
}
