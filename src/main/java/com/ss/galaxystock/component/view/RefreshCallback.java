/*
 * One-method callback for refresh notifications; ItemSearchRefreshListener implements it.
 */
package com.ss.galaxystock.component.view;

public interface RefreshCallback {
	public void onRefresh();

}
