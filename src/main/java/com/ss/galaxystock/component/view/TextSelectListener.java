/*
 * Callback that receives a selected piece of text as a string.
 */
package com.ss.galaxystock.component.view;

public interface TextSelectListener {
	public void onTextSelected(String text);
}
