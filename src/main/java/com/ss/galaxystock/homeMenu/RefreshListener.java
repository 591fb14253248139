package com.ss.galaxystock.homeMenu;

/**
 * Callback from the widget scroll view; the page reloads its data once scrolling has stopped.
 */
public interface RefreshListener 
{
	public void onScrollStopped();
}
