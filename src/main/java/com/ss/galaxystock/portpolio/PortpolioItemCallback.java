/*
 * Callbacks for a list's scroll-state changes, row selections and data events.
 */
package com.ss.galaxystock.portpolio;

public interface PortpolioItemCallback {
	public void onListLoaded();
	public void onListRefreshRequested();

	public void onItemSelected(int position);

	public void onDataEvent(String logTag, String text);
}
