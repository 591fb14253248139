/*
 * Popup close callback taking a state code and an extra integer.
 */
package com.ss.galaxystock.component.listener;

public interface PopupCloseListener
{
	public void onCustomPopupClose(int state, int extra);
}
