/*
 * Runs a pager screen of three market lists: world indices, KOSPI sectors and KOSDAQ sectors. The
 * activity serves as its own page builder and as the list and detail listener for StockListView
 * pages. requestData, onListAction and requestSortUpdate each cancel the task held through
 * getUserInfo and start a new one whose request codes depend on the page index. onNetworkEvent
 * stores each reply and signals the base class. updateList, updateDetail, updateChart and
 * updateTitle then read the stored data back into the page's StockListView. The menu handlers open
 * other screens or popups, or switch rolling mode, and each ignores taps that come too soon after
 * the last one.
 */
package com.ss.galaxystock.market.stocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.market.core.PageBuilder;
import com.ss.galaxystock.market.core.StockDetailListener;
import com.ss.galaxystock.market.core.StockListListener;
import com.ss.galaxystock.market.core.StockListView;
import com.ss.galaxystock.market.core.StockPagerActivity;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class StocksPage extends StockPagerActivity implements PageBuilder, StockListListener, StockDetailListener 
{
	/**
	 * Every message gets the tag "CBP2" and the prefix "SP2/", so this page's log lines can be
	 * filtered together.
	 */
	private void logMessage(String message) 
	{
		DebugLog.debugTagged("CBP2", "SP2/" + message);
	}
	
	@Override
	public StockPagerActivity getActivity() 
	{
		return getStocksPage();
	}
	
	/**
	 * Returns this instance typed as StocksPage, for calls that need the concrete page (view init,
	 * popups, intents).
	 */
	public StocksPage getStocksPage() 
	{
		return this;
	}
	
	@Override
	public void onTabSelected(int index) 
	{
		
	}


	/**
	 * Sets up the page's StockListView with this activity as its listener. It then labels the
	 * scroll message with the neighbouring pages in cyclic order: for index 0 the previous label
	 * is KOSDAQ sector and the next is KOSPI sector, and index 2 wraps around to world indices as
	 * its next.
	 */
	@Override
	public void bindItem(int index, int position, View view, boolean isSelected)
	{
		logMessage("onBuildItem :: index = " + index + ", position = " + position);
		
		// A failed cast or a missing label view is printed and swallowed, so the visibility step
		// below still runs.
		try
		{
			StockListView stockView = (StockListView)view;
			stockView.init(this, getStocksPage(), position);
	
			switch(index)
			{
			case 0:
				((TextView)view.findViewById(R.id.mypage_massage_pre)).setText("KOSDAQ 업종");
				((TextView)view.findViewById(R.id.mypage_massage_next)).setText("KOSPI 업종");
				break;
			case 1:
				((TextView)view.findViewById(R.id.mypage_massage_pre)).setText("세계지수");
				((TextView)view.findViewById(R.id.mypage_massage_next)).setText("KOSDAQ 업종");
				break;
			case 2:
				((TextView)view.findViewById(R.id.mypage_massage_pre)).setText("KOSPI 업종");
				((TextView)view.findViewById(R.id.mypage_massage_next)).setText("세계지수");
				break;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// The scroll-message container is hidden on the page the pager is showing and stays
		// visible on the off-screen pages.
		if (getPagerPosition() == position) 
		{
			view.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
		}
		else
		{
			view.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void setItemData(int index, StockData data) 
	{
		
	}

	/**
	 * Builds the list request for the page at pos. It either loads the list fresh or reloads it
	 * around the list's currently selected row.
	 */
	@Override
	public void requestData(int pos, StockListView lv) 
	{
	    logMessage("onRequestData :: pos = " + pos);
		
        // Cancelling the previous task leaves at most one list request in flight. setUserInfo's
        // return value is used as the new current task.
        NetworkTask task = getUserInfo();
		if(task != null)
		{
			CommonUtil.cancelRequest(task);
		}
		task = setUserInfo(new NetworkTask(this, mUIHandler));
		task.setEventListener(this);
		task.setAccountNo(getMenuNo());
		
		int dataCnt = 0;
		int sort = 0;
		
		// If lv is null or throws, dataCnt and sort stay 0, so the first-time branch is taken with
		// the default sort.
		try
		{
			dataCnt = lv.getDataCount();
			sort = lv.getSort();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
        // Page 0 uses request type 304, server mark "0" and argument "1". Page 1 uses type 303
        // with "1"/"3", and page 2 uses type 303 with "2"/"4". Any other index sends nothing but
        // still sets the requesting flag below.
        switch(getPageIndex(pos))
        {
        case 0:	// 세계지수
        	// With rows already shown, a copy of them goes with the task and the selected row's
        	// code is sent. Otherwise the code argument is null.
        	if(dataCnt > 0)
        	{
        		task.setRequestType(304);
        		task.setServerMark("0");
        		// The task gets its own ArrayList, so later changes to the view's list don't alter
        		// the list the task holds.
        		ArrayList<StockData> copyList = new ArrayList<StockData>(lv.getDatas());
        		task.addItems(copyList);
        		task.requestNetwork("7", "2", lv.getStockData().getCode(), "1", String.valueOf(sort));
                logMessage("onRequestData :: 세계지수 :: reload, pos=" + pos + ", sort=" + sort
                		+ ", code=" + lv.getStockData().getCode() + " " + lv.getStockData().getCodeName()
                		+ ", list=" + lv.getDatas().size());
        	}
        	else
        	{
        		task.setRequestType(304);
        		task.setServerMark("0");
        		task.requestNetwork("7", "2", null, "1", String.valueOf(sort));
                logMessage("onRequestData :: 세계지수 :: first time, pos=" + pos + ", sort=" + sort);
        	}
        	break;
        case 1:	// KOSPI
        	if(dataCnt > 0)
        	{
        		task.setRequestType(303);
        		task.setServerMark("1");
        		ArrayList<StockData> copyList = new ArrayList<StockData>(lv.getDatas());
        		task.addItems(copyList);
        		task.requestNetwork("7", "2", lv.getStockData().getCode(), "3", String.valueOf(sort));
                logMessage("onRequestData :: KOSPI :: reload, pos=" + pos + ", sort=" + sort
                		+ ", code=" + lv.getStockData().getCode() + " " + lv.getStockData().getCodeName()
                		+ ", list=" + lv.getDatas().size());
        	}
        	else
        	{
        		task.setRequestType(303);
        		task.setServerMark("1");
        		task.requestNetwork("7", "2", null, "3", String.valueOf(sort));
                logMessage("onRequestData :: KOSPI :: first time, pos=" + pos + ", sort=" + sort);
        	}
        	break;
        case 2:	// KOSDAQ
        	if(dataCnt > 0)
        	{
        		task.setRequestType(303);
        		task.setServerMark("2");
        		ArrayList<StockData> copyList = new ArrayList<StockData>(lv.getDatas());
        		task.addItems(copyList);
        		task.requestNetwork("7", "2", lv.getStockData().getCode(), "4", String.valueOf(sort));
                logMessage("onRequestData :: KOSDAQ :: reload, pos=" + pos + ", sort=" + sort
                		+ ", code=" + lv.getStockData().getCode() + " " + lv.getStockData().getCodeName()
                		+ ", list=" + lv.getDatas().size());
        	}
        	else
        	{
        		task.setRequestType(303);
        		task.setServerMark("2");
        		task.requestNetwork("7", "2", null, "4", String.valueOf(sort));
                logMessage("onRequestData :: KOSDAQ :: first time, pos=" + pos + ", sort=" + sort);
        	}
        	break;
        }

		setRequesting(true);
	}

	@Override
	public void onCodeSelected(int index, String code) 
	{
		
	}
	
	/**
	 * Ignores a tap inside the recent-click window. Otherwise it opens screen 2001 with the code
	 * and name as extras and an empty group id.
	 */
	@Override
	public void onCodeAction(int pos, String code, String name) 
	{
		if (isRecentClick()) 
		{
	        return;
	    }
	    markClickTime();

		SSIntent intent = new SSIntent();
		intent.putExtra("send_intent_g_id", "");
		intent.putExtra("send_intent_gubun", code);
		intent.putExtra("send_intent_c_id", name);
		intent.setScreenNo(getStocksPage(), 2001);
		openActivity(intent);
	}

	/**
	 * Works like requestData's reload branch, but the code and the rows come from the caller
	 * rather than from the list view.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onListAction(int pos, String code, ArrayList items) 
	{
		NetworkTask task = getUserInfo();
		if(task != null)
		{
			CommonUtil.cancelRequest(task);
		}
		task = setUserInfo(new NetworkTask(this, mUIHandler));
		task.setEventListener(this);
		task.setAccountNo(getMenuNo());
		
		int sort = 0;
		// If the page view is missing or isn't a StockListView, the exception is dropped and sort
		// stays 0.
		try
		{
			StockListView sv = (StockListView)getPageView(pos);
			sort = sv.getSort();
		}
		catch(Exception e)
		{
		}
		
	    switch(getPageIndex(pos))
        {
        case 0:	// 세계지수
    		task.setRequestType(304);
    		task.setServerMark("0");
    		// copyList is declared in case 0, but its scope covers the whole switch, so cases 1
    		// and 2 assign it without declaring it again.
    		ArrayList<StockData> copyList = new ArrayList<StockData>(items);
    		task.addItems(copyList);
    		task.requestNetwork("7", "2", code, "1", String.valueOf(sort));
            logMessage("onRequestData :: 세계지수 :: select, sort=" + sort
            		+ ", code=" + code
            		+ ", list=" + items.size());
        	break;
        case 1:	// KOSPI
    		task.setRequestType(303);
    		task.setServerMark("1");
    		copyList = new ArrayList<StockData>(items);
    		task.addItems(copyList);
    		task.requestNetwork("7", "2", code, "3", String.valueOf(sort));
            logMessage("onRequestData :: KOSPI :: select, sort=" + sort
            		+ ", code=" + code
            		+ ", list=" + items.size());
        	break;
        case 2:	// KOSDAQ
    		task.setRequestType(303);
    		task.setServerMark("2");
    		copyList = new ArrayList<StockData>(items);
    		task.addItems(copyList);
    		task.requestNetwork("7", "2", code, "4", String.valueOf(sort));
            logMessage("onRequestData :: KOSDAQ :: select, sort=" + sort
            		+ ", code=" + code
            		+ ", list=" + items.size());
        	break;
        }
		setRequesting(true);
	}
	
	@Override
	public void onMenuSelected(String code) 
	{
		
	}
	
	@Override
	public void onPairSelected(String code, String name) 
	{
	    
	}
	
	@Override
	public void onTripleSelected(String g_id, String front_gcode, String front_title) 
	{
		
	}

	@Override
	public void onFlagSelected(String g_id, String m_id, String extra, boolean flag) 
	{

	}

    /**
     * Only service code "7" is handled. gubun "0" carries a ListDataSet and "1" carries ChartData.
     * "4" carries a ResponseBuffer. Each payload is stored and followed by the matching scroll,
     * refresh or title signal. Any other gubun is ignored, and any other service code is only
     * logged.
     */
    @Override
    public void onNetworkEvent(boolean success, String sc, String gubun, String requestType, Object object)
    {
        if(sc.equals("7"))
        {
            if(gubun.equals("0"))
            {
                // 카테고리의 크기가 0보다 크면 진행한다.
                if(((ListDataSet)object).getRecords().size() != 0)
                {   
                    setStockItem((ListDataSet)object );
                    sendScroll();
                }
            }
            else if(gubun.equals("1"))
            {
                setItemInfo((ChartData) object);
                sendRefresh();
            }
            else if(gubun.equals("4"))
            {
                setGroupInfo((ResponseBuffer)object);
                sendTitleUpdate();
            }
        }
        else
        {
        	logMessage("NetworkEvent :: 잘못된 프로토콜 충돌!!!");
        }
    }
	
	@Override
	public void onNeedRefresh() 
	{
	    
	}
	
	/**
	 * Shows the stored list on the page at pos and persists it to the local database.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void updateList(int pos) 
	{
		logMessage("onUpdateList :: ");
		
		// The matching decrementPendingOps at the end still runs if the view update fails, because
		// the try block swallows its exceptions.
		incrementPendingOps();
		
		ArrayList<StockData> items = EntityConverter.copyItems(getStockItem());
		Iterator<StockData> iter = items.iterator();
		StockData item = null;
		
		while(iter.hasNext())
		{
			item = iter.next();
			// A name of "-" marks a row without a name, which is filled by looking its code up in
			// the local database.
			if("-".equals(item.getCodeName()))
			{
				item.setCodeName(getDatabase().findName(item.getCode()));
			}
		}
		
	    try
        {
            StockListView sv = (StockListView)getPageView(pos);
            sv.setListData(items, false);
        	
            // An empty list leaves the stored rows alone. Otherwise the table is cleared and
            // replaced, so a list of 5 rows leaves exactly those 5 saved.
            if(items.size() > 0)
            {
	    			getDatabase().clear();
	    			getDatabase().save(items);
            }
        }
        catch(Exception e)
        {
        }
	    
	    decrementPendingOps();
	}
	
	@Override
	public void onRefresh() 
	{
		
	}

	/**
	 * Sets the GNB icons, resets the list position and selects the tab. It then sets the base
	 * title, and the title menu with "시세" first and the page title selected at index 1. For an
	 * unknown index the title is "" and the GNB menu is left as it was.
	 */
	@Override
	public void updateTitle(int pos) 
	{
		logMessage("onUpdateTitle :: pos = " + pos);
		
		String title = "";
		int index = getPageIndex(pos);
		
		switch(index)
		{
		case 0:
			setGnbMenu(new int[]{R.drawable.gnb_btn_stocksearch,R.drawable.gnb_btn_interest,R.drawable.gnb_btn_view,R.drawable.gnb_btn_lineup,R.drawable.gnb_btn_form,R.drawable.gnb_btn_noti});
			title = "세계지수";
			break;
		case 1:
			setGnbMenu(new int[]{R.drawable.gnb_btn_stocksearch,R.drawable.gnb_btn_interest,R.drawable.gnb_btn_view,R.drawable.gnb_btn_lineup,R.drawable.gnb_btn_form,R.drawable.gnb_btn_noti});
			title = "KOSPI 업종";
			break;
		case 2:
			title = "KOSDAQ 업종";
			setGnbMenu(new int[]{R.drawable.gnb_btn_stocksearch,R.drawable.gnb_btn_interest,R.drawable.gnb_btn_view,R.drawable.gnb_btn_lineup,R.drawable.gnb_btn_form,R.drawable.gnb_btn_noti});
			break;
		}

		try
		{
			StockListView listview = (StockListView)getPageView(pos);
			listview.resetPosition();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		selectTab(index);
		setBaseTitle(title);
	    setTitleMenu(new String[]{"시세", title}, 1);
	}

    /**
     * Unlike requestData, this never sends a code or the current rows, so the list is always
     * fetched fresh in the new sort order. It also sets no account number on the task.
     */
    public void requestSortUpdate(int pos, StockListView lv)
    {
        logMessage("onRequestDataSortUpdate :: pos = " + pos);
		
        NetworkTask task = getUserInfo();
		if(task != null)
		{
			CommonUtil.cancelRequest(task);
		}
		task = setUserInfo(new NetworkTask(this, mUIHandler));
		task.setEventListener(this);
		
        int sort = 0;
		try
		{
			sort = lv.getSort();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
        switch(getPageIndex(pos))
        {
        case 0:	// 세계지수
    		task.setRequestType(304);
    		task.setServerMark("0");
    		task.requestNetwork("7", "2", null, "1", String.valueOf(sort));
            logMessage("onRequestData :: 세계지수 :: sort update, pos=" + pos + ", sort=" + sort);
        	break;
        case 1:	// KOSPI
    		task.setRequestType(303);
    		task.setServerMark("1");
    		task.requestNetwork("7", "2", null, "3", String.valueOf(sort));
            logMessage("onRequestData :: KOSPI :: sort update, pos=" + pos + ", sort=" + sort);
        	break;
        case 2:	// KOSDAQ
    		task.setRequestType(303);
    		task.setServerMark("2");
    		task.requestNetwork("7", "2", null, "4", String.valueOf(sort));
            logMessage("onRequestData :: KOSDAQ :: sort update, pos=" + pos + ", sort=" + sort);
        	break;
        }
		setRequesting(true);
    }
    
	@Override
	public void onShow() 
	{

	}

	@Override
	public void onUrlOpen(String openUrl) 
	{

	}
	
	@Override
	public void onPairChanged(String g_id, String menu_id)
	{
        
	}
	
	/**
	 * Moves the list's selection to the next row. Failures are printed and ignored.
	 */
	@Override
	public void reloadItem(int pos) 
	{
		try
		{
			StockListView slv = (StockListView)getPageView(pos);
			slv.selectNext();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResume2() 
	{
		
	}

	/**
	 * Runs the base handling first. Then the search button opens screen 1003.
	 */
	@Override
	public void btnClick(View v) 
	{
		super.btnClick(v);

		switch(v.getId())
		{ 
		case R.id.title_btn_serach:
		{
	    	SSIntent intent = new SSIntent();
			intent.setScreenNo(this, 1003);
			openActivity(intent);
			break;
		}
		}
	}

	@Override
	public void onCodeChanged(String g_id) 
	{

	}

	@Override
	public void onPairChanged2(String g_id, String code) 
	{
        
	}

	@Override
	public void onStart2() 
	{

	}

	@Override
	public void onStop2() 
	{

	}

	@Override
	public void onClear() 
	{

	}
	
	@Override
	public void onItemOpen(String code) 
	{
		
	}
	
	@Override
	public void onReset() 
	{
	
	}

	/**
	 * Copies the stored item info into the page. The daily, investor and base-list data are pushed
	 * only when the view's updateDetail accepts the item by returning true.
	 */
	@Override
	public void updateDetail(int pos) 
	{
		logMessage("onUpdateDetail :: ");
		
		incrementPendingOps();
		
		StockData item = EntityConverter.copyItem(getItemInfo());
		
	    try
        {
	    	StockListView sv = (StockListView)getPageView(pos);
	    	if(sv.updateDetail(item) == true)
	    	{
	    		sv.setDailyData(EntityConverter.copyFrames(getItemInfo()));
	    		sv.setInvestorData(EntityConverter.copyGroups(getItemInfo()));
	    		sv.setBaseList(EntityConverter.copyLists(getItemInfo()), false);
	    	}
        }
        catch(Exception e)
        {
        }
	    
	    decrementPendingOps();
	}
	
	/**
	 * Pushes the stored group info into the page's list view, inside the same pending-ops bracket
	 * as updateList.
	 */
	@Override
	public void updateChart(int pos) 
	{
		logMessage("onUpdateChart :: ");
		
		incrementPendingOps();
		
	    try
        {
	    	StockListView sv = (StockListView)getPageView(pos);
		    sv.setItemData(getGroupInfo(), false);
        }
        catch(Exception e)
        {
        }
	    
	    decrementPendingOps();
	}
	
	@Override
	public void onHide() 
	{

	}
	
	/**
	 * Maps page 0, 1 and 2 to saved modes 10, 11 and 12, and any other id to 0. It returns what
	 * getSavedPage reports after saving, e.g. selectTab(1) saves 11.
	 */
	public int selectTab(int id)
	{
		int mode = 0;
	    switch(id)
		{
		case 0:
		    mode = 10;
			break;
		case 1:
			mode = 11;
			break;
		case 2:
		    mode = 12;
			break;
		}
		
		savePage(mode);
		return getSavedPage();
	}

	@Override
	public void onClickCombo(View v) 
	{
	
	}
	
	/**
	 * The group type and page builder are set before super.onCreate, so they are already in place
	 * when the base class's onCreate runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		logMessage("Flow :: onCreate");
		setGroupType(0);
		setPageBuilder(getStocksPage());
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Ignores taps inside the recent-click window. In rolling mode, indices 0 to 3 set the roll
	 * interval to 5, 10, 15 or 20 seconds, update the title and reschedule. Other indices do
	 * nothing.
	 */
	@Override
	public void onGnbMenuSelected(View view, int index) 
	{
		if (isRecentClick()) 
		{
	        return;
	    }
	    markClickTime();

	    if(isRolling())
	    {
	    	switch(index)
	    	{
	    	case 0:
	    		setRollInterval(5000);
	    		setRollingTitleText(getBaseTitle() + " 돌려보기 (5초)");
	    		scheduleRoll();
	    		break;
	    	case 1:
	    		setRollInterval(10000);
	    		setRollingTitleText(getBaseTitle() + " 돌려보기 (10초)");
	    		scheduleRoll();
	    		break;
	    	case 2:
	    		setRollInterval(15000);
	    		setRollingTitleText(getBaseTitle() + " 돌려보기 (15초)");
	    		scheduleRoll();
	    		break;
	    	case 3:
	    		setRollInterval(20000);
	    		setRollingTitleText(getBaseTitle() + " 돌려보기 (20초)");
	    		scheduleRoll();
	    		break;
	    	}
	    }
	    else
	    {
	    	// Outside rolling mode the indices map to: search, interest list, start rolling, sort
	    	// popup, view-mode popup, notifications and a page shortcut.
	    	switch(index)
	    	{
	    	case 0:	// 종목검색
	    	{
		    	SSIntent intent = new SSIntent();
				intent.setScreenNo(this, 1003);
				openActivity(intent);
	    	}
	    	break;
	    	case 1:	// 관심종목
	    	{
				goPushMenu("A2200", "");
	    	}
	    	break;
	    	case 2:	// 돌려보기
	    	{
	    		setRollingMode(true);
	    	}
	    	break;
	    	case 3:	// 정렬
	    	{
				ArrayList<String> sortDataList = new ArrayList<String>();
				sortDataList.add("기본");
				sortDataList.add("이름순");
				sortDataList.add("등락률순");
				sortDataList.add("거래량순");
				
				// The sort popup preselects the current page's sort, or entry 0 if the page view
				// can't be read.
				int sort = 0;
				try
				{
					StockListView sv = (StockListView)getPageView(getCurrentIndex());
					sort = sv.getSort();
				}
				catch(Exception e)
				{
					
				}
				
				PopupDialog ltp = new PopupDialog(getStocksPage(), R.layout.list_popup, R.layout.list_popup_item, sortDataList, sort);
				ltp.initPopupList("정렬", "취소", 100);
				ltp.setOnPopupClickListener(new StocksSortPopupListener(this));
				ltp.show();
	    	}
	    	break;
	    	case 4:	// 보기방식
	    	{
				ArrayList<String> trendDataList = new ArrayList<String>();
				trendDataList.add("세로 분할");
				trendDataList.add("가로 분할");
				trendDataList.add("리스트");
				
				// The view-mode popup preselects the value saved under the "view_mode" preference.
				int position = PrefUtil.getIntPref(getStocksPage(), "view_mode");
				PopupDialog ltp = new PopupDialog(getStocksPage(), R.layout.list_popup, R.layout.list_popup_item, trendDataList, position);
				ltp.initPopupList("보기방식", "취소", 100);
				ltp.setOnPopupClickListener(new StocksViewModePopupListener(this));
				ltp.show();
	    	}
	    	break;
	    	case 5:	// 알림
	    	{
		    	SSIntent intent = new SSIntent();
				intent.setScreenNo(this, 7700);
				openActivity(intent);
	    	}
	    	break;
	    	case 6:	// 바로가기
	    	{
				// The shortcut's label, icon and menu code follow the current page. An unknown
				// page index adds no shortcut.
				switch(getPageIndex(getCurrentIndex()))
				{
				case 0:	// 세계지수
					setShortCut("세계지수", R.drawable.my_icon_world, "A3000", null);
					break;
				case 1:	// KOSPI
					setShortCut("KOSPI 업종", R.drawable.my_icon_kospi, "A3100", null);
					break;
				case 2:	// KOSDAQ
					setShortCut("KOSDAQ 업종", R.drawable.my_icon_kosdaq, "A3200", null);
					break;
				}
	    	}
	    	break;
	    	}
	    }
	}
	
	/**
	 * Indices 0 and 1 build the same sub-menu. It has the two fixed entries plus the other two
	 * pages, with a listener class specific to the current page. Other indices do nothing.
	 */
	@Override
	public void onSubMenuSelected(View view, int index) 
	{
		if (isRecentClick()) 
		{
	        return;
	    }
	    markClickTime();

	    switch(index)
	    {
	    case 0:
	    case 1:
	    {
			ArrayList<String> smallData = new ArrayList<String>();
			smallData.add("관심종목");
			smallData.add("종합현재가");
			
			switch(getCurrentPageIndex())
			{
			case 0:	// WorldIdx
				smallData.add("KOSPI 업종");
				smallData.add("KOSDAQ 업종");
				initMenu(smallData, new StocksMenuFirstListener(this));
				break;
			case 1:	// KOSPI
				smallData.add("세계지수");
				smallData.add("KOSDAQ 업종");
				initMenu(smallData, new StocksMenuSecondListener(this));
				break;
			case 2:	// KOSDAQ
				smallData.add("세계지수");
				smallData.add("KOSPI 업종");
				initMenu(smallData, new StocksMenuThirdListener(this));
				break;
			}

			showSubMenu(view, 0);
	    }
	    break;
	    }
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) 
	{
		logMessage("Flow :: onNewIntent");
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() 
	{
		logMessage("Flow :: onPause");
		super.onPause();
	}

	@Override
	protected void onRestart() 
	{
		logMessage("Flow :: onRestart");
		super.onRestart();
	}

	/**
	 * The current page's mode is saved before super.onResume, so the base class sees it while
	 * resuming.
	 */
	@Override
	protected void onResume() 
	{
		logMessage("Flow :: onResume");
		
		selectTab(getCurrentPageIndex());
		super.onResume();
	}

	@Override
	protected void onStart() 
	{
		logMessage("Flow :: onStart");
		super.onStart();
	}

	@Override
	protected void onStop() 
	{
		logMessage("Flow :: onStop");
		super.onStop();
	}
}
