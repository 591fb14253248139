package com.ss.galaxystock.homeMenu;

/**
 * Callback that asks the page to reload its data.
 */
public interface RefreshListener 
{
	public void onRefresh2();
}
