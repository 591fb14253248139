/*
 * Callback interface with a single no-argument reload method.
 */
package com.ss.galaxystock.component.listener;

public interface ReloadEventListener
{
	public void onClickReloadEvent();
}
