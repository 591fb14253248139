/*
 * Callbacks through which a detail view reports selections, value changes, tab choice, visibility
 * and lifecycle to its host. StockListView.init casts its StockListListener to this type, so a
 * host passed there must implement both.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

public interface StockDetailListener {
	public void onPairChanged(String key, String newValue);
	public void onFlagSelected(String key1, String key2, String key3, boolean shared);
	public void onPairChanged2(String key, String newValue);
	public void onClickCombo(View view);
	public void onTripleSelected(String key1, String key2, String key3);
	public void onPairSelected(String key, String newValue);
	public void onMenuSelected(String key);
	public void onCodeChanged(String code);
	public void onUrlOpen(String value);
	
	public void onReset();
	public void onRefresh();
	public void onTabSelected(int tabid);
	
	public void onClear();
	public void onShow();
	public void onHide();
	
	public void onStart2();
	public void onResume2();
	public void onStop2();
	/**
	 * The link click listeners pass a complete web address here.
	 */
	public void onItemOpen(String code);
}
