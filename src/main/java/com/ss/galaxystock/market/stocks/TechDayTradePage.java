/*
 * Day-trade variant of TechPage that adds no behaviour of its own. getPage returns this instance.
 * Almost every callback and lifecycle method passes its arguments unchanged to TechPage.
 * onTabSelected, onCodeSelected and reloadItem are empty overrides, so TechPage's versions of
 * those three never run for this page.
 */
package com.ss.galaxystock.market.stocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ss.galaxystock.market.core.StockListView;

import java.util.ArrayList;

public class TechDayTradePage extends TechPage 
{
	/**
	 * Supplies this instance wherever TechPage code asks for its page.
	 */
	@Override
	public TechPage getPage() 
	{
		return getDayTradePage();
	}

	public TechDayTradePage getDayTradePage() 
	{
		return this;
	}
	
	/**
	 * Empty override: selecting a tab has no effect on this page.
	 */
	@Override
	public void onTabSelected(int index) 
	{
		
	}
	

	/**
	 * This method and most below it only call the TechPage method of the same name with the same
	 * arguments, so behaviour changes belong in TechPage.
	 */
	@Override
	public void bindItem(int index, int position, View view, boolean isSelected)
	{
		super.bindItem(index, position, view, isSelected);
	}

	@Override
	public void requestData(int pos, StockListView lv) 
	{
		super.requestData(pos, lv);
	}

	/**
	 * Empty override, so code selection is ignored here rather than handled by TechPage.
	 */
	@Override
	public void onCodeSelected(int index, String code) 
	{
		
	}
	
	@Override
	public void onCodeAction(int pos, String code, String name) 
	{
		super.onCodeAction(pos, code, name);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void onListAction(int pos, String code, ArrayList items) 
	{
		super.onListAction(pos, code, items);
	}

	@Override
	public void onMenuSelected(String code) 
	{
		super.onMenuSelected(code);
	}
	
	@Override
	public void onPairSelected(String code, String name) 
	{
		super.onPairSelected(code, name);
	}
	
	@Override
	public void onTripleSelected(String g_id, String front_gcode, String front_title) 
	{
		super.onTripleSelected(g_id, front_gcode, front_title);
	}

	@Override
	public void onFlagSelected(String g_id, String m_id, String extra, boolean flag) 
	{
		super.onFlagSelected(g_id, m_id, extra, flag);
	}

    @Override
    public void onNetworkEvent(boolean success, String sc, String gubun, String requestType, Object object)
    {
    	super.onNetworkEvent(success, sc, gubun, requestType, object);
    }
	
	@Override
	public void onNeedRefresh() 
	{
	    super.onNeedRefresh();
	}
	
	@Override
	public void updateList(int pos) 
	{
		super.updateList(pos);
	}
	
	@Override
	public void onRefresh() 
	{
		super.onRefresh();
	}

	@Override
	public void updateTitle(int pos) 
	{
		super.updateTitle(pos);
	}

	@Override
	public void onShow() 
	{
		super.onShow();
	}

	@Override
	public void onUrlOpen(String openUrl) 
	{
		super.onUrlOpen(openUrl);
	}
	
	@Override
	public void onPairChanged(String g_id, String menu_id)
	{
		super.onPairChanged(g_id, menu_id);
	}
	
	/**
	 * Empty override: a reload request leaves the list and its selection unchanged, and TechPage's
	 * reloadItem is not called.
	 */
	@Override
	public void reloadItem(int pos) 
	{
		
	}
	
	@Override
	public void onResume2() 
	{
		super.onResume2();
	}

	@Override
	public void btnClick(View v) 
	{
		super.btnClick(v);
	}

	@Override
	public void onCodeChanged(String g_id) 
	{
		super.onCodeChanged(g_id);
	}

	@Override
	public void onPairChanged2(String g_id, String code) 
	{
		super.onPairChanged2(g_id, code);
	}

	@Override
	public void onStart2() 
	{
		super.onStart2();
	}
	
	@Override
	public void onItemOpen(String code) 
	{
		super.onItemOpen(code);
	}

	@Override
	public void updateDetail(int pos) 
	{
		super.updateDetail(pos);
	}
	
	@Override
	public void updateChart(int pos) 
	{
		super.updateChart(pos);
	}
	
	@Override
	public void onHide() 
	{
		super.onHide();
	}
	
	/**
	 * Returns TechPage's result unchanged.
	 */
	@Override
	public int selectTab(int id)
	{
		return super.selectTab(id);
	}

	@Override
	public void onClickCombo(View v) 
	{
		super.onClickCombo(v);
	}
	
	/**
	 * Only forwards to TechPage, so any setup the base does before its own super.onCreate still
	 * applies to this page.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onGnbMenuSelected(View view, int index) 
	{
		super.onGnbMenuSelected(view, index);
	}
	
	@Override
	public void onSubMenuSelected(View view, int index) 
	{
		super.onSubMenuSelected(view, index);
	}
	
	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
	}

	@Override
	protected void onRestart() 
	{
		super.onRestart();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
	}
}
