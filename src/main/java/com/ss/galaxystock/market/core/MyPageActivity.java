/*
 * Drives a set of swipeable market pages (indices, rates, or two stock-screening lists), chosen at
 * startup from the exact runtime class name, and keeps each page's list and item detail filled
 * from network responses. onCreate calls initTabs, which sets pageGroup, pageId, initialPage and
 * the per-page lists, then positions a ViewPager at 5000 plus initialPage so it can wrap both
 * ways. Page changes, resumes and reload clicks go through requestData, which cancels the previous
 * NetworkTask and starts one keyed by pageGroup and page. NetworkEvent receives the results, drops
 * those whose mode differs from currentScreenCode, stores them through LogDao and pushes them to
 * the current MyView. pageGroup, pageId, selectedCode and loadingDialog are static, so every
 * instance sees the values last written.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brivelio.view.CandleView;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.DetailViewCallback;
import com.ss.galaxystock.component.view.Headerview;
import com.ss.galaxystock.component.view.ListActionListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.MenuPopup;
import com.ss.galaxystock.component.view.MyView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class MyPageActivity extends BaseActivity 
	implements ViewPager.OnPageChangeListener, View.OnClickListener, ReloadEventListener, DetailViewCallback, ListActionListener, NetworkEventListener{
	
	/**
	 * Added to 5000 for the pager's first position and used to pick the first title; initTabs sets
	 * it to 1 or 2 for some class names and leaves it 0 otherwise.
	 */
	int initialPage = 0;
	
	/**
	 * Selects which pages initTabs builds and which requests requestData sends; stays -1 until a
	 * class name in initTabs matches, and being static it keeps the last instance's value.
	 */
	public static int pageGroup = -1;
	public static int pageId = -1;
	public static CandleView loadingDialog = null;	
	private DetailPagerAdapter pagerAdapter;
	ViewPager viewPager;	
	private TextView titleText;	
	
	private Headerview headerView;
	
	private NetworkTask dataRequest = null;
	private LogDao database = null;
	int subIndex = 0;
	
	/**
	 * itemIndexes and itemCodes hold one entry per page, indexed by toPageIndex; subCategoryCodes
	 * is filled only for pageGroup 2.
	 */
	ArrayList pageItems;
	ArrayList itemIndexes;	
	ArrayList itemCodes;
	ArrayList subCategoryCodes;		
	ArrayList currentStocks;
	ListPopupMenu searchMenu;
	MenuPopup categoryMenu, techMenu;	
	Button categoryButton = null, refreshButton = null;
	TextView resultTitle = null, resultSubtitle = null;
	ArrayList categoryNames = null, techNames = null;	
	/**
	 * Two slots, one per page of pageGroup 2; written by updateSubCategoryText and read by
	 * getSelectedSubIndex.
	 */
	int [] selectedSubIndexes = new int[2];
	
	boolean hasData = false;
	boolean firstLoad = true;
	/**
	 * NetworkEvent only applies responses whose mode equals this value; onPageSelected sets "8"
	 * for page 0 and "9" otherwise, and initTabs does the same for pageGroup 2.
	 */
	String currentScreenCode = "";
	/**
	 * Code of the item whose chart and buffer responses are accepted; requestData sets it in
	 * pageGroup 2 and the first list response sets it when no list was shown yet.
	 */
	String currentCode = "";
	
	public int searchCount = 0;
	static String selectedCode = ""; 
	String baseLabel = "";
	/**
	 * initTabs sets 10; onRestart and onNewIntent add 1; onResume branches on the value and then
	 * resets it to 0.
	 */
	int resumeCount = 0;
	
	private Handler dataHandler = new AicRefreshHandler(this),
					subIndexHandler = new RefreshSourceHandler(this);
	
	@Override
	public void NetworkEvent(boolean result, String mode) {}
	
	/**
	 * Only successful results with mode "3", "7", "8" or "9" reach the handling below; setKey "0"
	 * carries a list, "1" a chart with item detail, "4" a response buffer.
	 */
	@Override
	public void NetworkEvent(boolean result, String mode, String setKey, String message, Object data) {
		if (result) {
			if (mode.equals("0")) {
				ListDataSet dataset = (ListDataSet)data;
			} else if (mode.equals("2")) {
				ListDataSet dataset = (ListDataSet)data;
			} else if (mode.equals("3") ||
					mode.equals("7") ||
					mode.equals("9") || 
					mode.equals("8")) {				
				if (setKey.equals("0")) {
					if (!currentScreenCode.equals("8") &&
							!currentScreenCode.equals("9")) {						
					}
					if (mode.equals("8") || mode.equals("9")) {						
					}
					
					// A reply for a screen other than the current one is ignored, so a late
					// response after a page swap cannot overwrite the new page's list.
					if (currentScreenCode.equals(mode)) {						
						ListDataSet dataset = (ListDataSet)data;							
						// An empty dataset leaves the previous list, label and view untouched.
						if (dataset.getRecords().size() != 0) {
							// The first record's date becomes the date label shown by
							// updateSearchLabel. A null or empty date keeps the previous label.
							if (dataset.getRecords().get(0).getDate() != null &&
									!dataset.getRecords().get(0).getDate().isEmpty()) {
								baseLabel = dataset.getRecords().get(0).getDate();
							}
							database.saveListData(dataset);
							ArrayList newItems = EntityConverter.copyItems(dataset);								
							// Items whose name arrives as "-" get their name looked up in the
							// local database by code.
							for (int i=0; i<newItems.size(); i++) {
								if ("-".equals(((StockData)newItems.get(i)).getCodeName())) {
									((StockData)newItems.get(i)).setCodeName(database.findCodeName(((StockData)newItems.get(i)).getCode()));
								}
							}
							// currentCode is taken from the list only when nothing was listed
							// before, so a selection made by the user survives later refreshes;
							// after resetItems clears currentStocks the first item becomes
							// current.
							if (currentStocks == null || currentStocks.size() == 0) {
								if (newItems.size() > 0) {
									currentCode = ((StockData)newItems.get(0)).getCode();
								}								
							}
							currentStocks = newItems;
							((MyView)findPageView(viewPager)).setListAndShow(currentStocks, false);  
							// Only the screening pages show a result count; the label itself is
							// updated through countHandler.
							if (pageGroup == 2) setSearchCount(currentStocks.size());
							// An empty list marks the page as having no data and skips saving;
							// otherwise the stored extras are cleared before the new list is
							// saved.
							if (currentStocks.size() == 0) {
								hasData = false;								
							} else {
								database.clearEtcMap();
								database.saveList(currentStocks);
							}			
							refreshView();							
						}
					}								
				} else if (setKey.equals("1")) {
					if (currentScreenCode.equals(mode)) {
						ChartData chart = (ChartData)data;
						MyView view = (MyView)findPageView(viewPager); 
						database.insertChart(chart);
						StockData stock = EntityConverter.copyItem(chart);
						// hasData is true only when the chart converts to a stock with a non-empty
						// code.
						if (stock.getCode() != null && !stock.getCode().isEmpty()) {
							hasData = true;
						} else {
							hasData = false;
						}						
						selectedCode = stock.getCode();
						// Detail is drawn only when the chart is for currentCode, so a chart for
						// an item the user has since left is stored but not shown.
						if (selectedCode != null && selectedCode.equals(currentCode) ) {
							refreshView();
							view.setDetailData(stock);
							view.setDailyData(EntityConverter.copyFrames(chart));
							view.setInvestorData(EntityConverter.copyGroups(chart));
							view.setDetailList(EntityConverter.copyLists(chart), false);
						}
					}					
				} else if (setKey.equals("4")) {
					if (currentScreenCode.equals(mode)) {						
						// The buffer is shown only when its summary equals selectedCode and that
						// equals currentCode; a NullPointerException anywhere here, such as a null
						// selectedCode, skips the update silently.
						try {
							ResponseBuffer buffer = (ResponseBuffer)data;
							if (selectedCode.equals(buffer.getSummary())) {
								selectedCode = buffer.getSummary();
								if (selectedCode.equals(currentCode) ) {
									((MyView)findPageView(viewPager)).setItemData(buffer, false);
								}								
							}
						}
						catch(NullPointerException ex) {}
						
					}
				}
			}
		}
	}
	
	/**
	 * Each pager child carries its pager position as an Integer tag; returns the child whose tag
	 * matches the current item, otherwise the first child, which is null when the pager has no
	 * children.
	 */
	public View findPageView(ViewPager pager) {
		for (int i=0; i<pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (pager.getCurrentItem() == ((Integer)child.getTag()).intValue()) {
				return child;
			}
		}
		return pager.getChildAt(0);
	}
	
	@Override
	public void onShow() {
		SSIntent intent = new SSIntent();
		intent.setScreenNo(this, 1003);
		openActivity(intent);
	}

	@Override
	public void onReset() {}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
			setSubMessageVisible(false);			
		} else if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
			setSubMessageVisible(true);			
		}		
	}

	@Override
	public void setEditable(boolean editable) {}

	/**
	 * Dispatches on the view id. The search button opens screen 1003, then posts message 0 to
	 * searchHandler after 100 ms and closes the popup menu.
	 */
	public void btnClick(View view) {
		// 타이틀 바 
		if( view.getId() == R.id.title_btn_serach) {	
			SSIntent intent = new SSIntent();
			intent.setScreenNo(this, 1003);
			openActivity(intent);				
			searchHandler.sendMessageDelayed(searchHandler.obtainMessage(0), 100);
			searchMenu.dismiss();
		} else if( view.getId() == R.id.header_prev) {
			// Moving one position either way never leaves a valid page, because toPageIndex folds
			// any position back into range.
			viewPager.setCurrentItem(viewPager.getCurrentItem()-1, true);
		} else if( view.getId() == R.id.header_next) {
			viewPager.setCurrentItem(viewPager.getCurrentItem()+1, true);		
		}
		else if( view.getId() == R.id.title_btn_02) {	
			searchMenu.showAtAnchor(view, 1);
		}
		else if( view.getId() == R.id.title_btn_03) {	
			// Stores page selection 0 before opening the main menu.
			loadPageSelection();
			mainMenu();
		}
		else if( view.getId() == R.id.daytrading_category_combo) {	
			// Page 0 of the screening group uses the seven-entry techMenu, the other page the
			// six-entry categoryMenu, matching the names updateSubCategoryText shows.
			if (toPageIndex(viewPager.getCurrentItem()) == 0) {
				techMenu.showAtAnchor(view, 0);
			} else {
				categoryMenu.showAtAnchor(view, 0);
			}			
		}
	}

	@Override
	public void onDeleteResult(StockData item) {
		requestData();
		String gubun;
		if (item.getGubun().equals("1") || item.getGubun().equals("2")) {
			gubun = item.getGubun() + item.getMarketText();
		} else {
			gubun = item.getGubun();
		}
		String code = item.getCode();
		MyView view = (MyView)findPageView(viewPager);
		if (view != null) {
			view.setDetailData(database.getDetailData(gubun, code));
			view.setDailyData(database.getDailyData(gubun, code));
			view.setInvestorData(database.getInvestorData(gubun, code));
			view.setDetailList(database.getDetailList(gubun, code), true);
		}
	}

	@Override
	public void reset() {}

	@Override
	public void setItems(ArrayList items, int code) {}

	@Override
	public void scrollTo(int position) {		
		StockData selectedItem = (StockData)currentStocks.get(position);
		if (selectedItem != null) {
			String gubun;
			if (selectedItem.getGubun().equals("1") || selectedItem.getGubun().equals("2")) {
				gubun = new StringBuffer(selectedItem.getGubun()).append(selectedItem.getMarketText()).toString();				
			} else {
				gubun = selectedItem.getGubun();
			}		
			database.deleteEntry(gubun, selectedItem.getCode());
		}
		MyView view = (MyView)findPageView(viewPager);
		view.setDetailData(null);
		view.setDailyData(null);
		view.setInvestorData(null);
		view.setDetailList((ArrayList)null, true);
		view.refreshDetail();
		selectItem(position);
		requestData();
	}

	// Shows the scroll message only on the page currently in front
	public void setSubMessageVisible(boolean visible) {
		// Every child must carry an Integer tag and contain the scroll-message container; all
		// pages except the current one are hidden.
		for (int i=0; i<viewPager.getChildCount(); i++) {
			View child = viewPager.getChildAt(i);
			if (viewPager.getCurrentItem() == ((Integer)child.getTag()).intValue()) {
				if (visible) {
					child.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.VISIBLE);
				} else {
					child.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
				}
			} else {
				child.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setPagingLocked(boolean result) {}

	@Override
	public void onRefresh() {}

	@Override
	public void setMode(int mode) {
		scrollTo(mode);
	}

	@Override
	public void onHide() {}
	
	/**
	 * The label is refreshed when countHandler handles message 0, not inside this call.
	 */
	public void setSearchCount(int count) {
		searchCount = count;
		countHandler.sendMessage(countHandler.obtainMessage(0));		
	}
	
	private Handler countHandler = new RefreshHandler2(this);

	private Handler updateHandler = new ResetHandler(this);

	/**
	 * Clears the current page's stored code so the next requestData asks for the plain list, and
	 * empties currentStocks. Only pageGroup 2 also clears the page view and count. A
	 * NullPointerException, as before the lists or pager exist, makes it do nothing.
	 */
	public void resetItems() {
		try {
			int page = toPageIndex(viewPager.getCurrentItem());
			itemCodes.set(page, new String(""));
			currentStocks.clear();		
			if (pageGroup == 2) {
				MyView view = (MyView)findPageView(viewPager);
				view.setitemindex(0);
				view.setListAndShow(createEmptyList(page), true);
				view.setDetailData(null);
				view.setDailyData(null);
				view.setInvestorData(null);
				view.setDetailList((ArrayList)null, true);			
				view.refreshDetail();
				setSearchCount(0);
			}			
		}
		catch(NullPointerException ex) {}					
	}

	/**
	 * Records position for the current page; the item code is updated only when position lies
	 * inside currentStocks, otherwise the previous code stays.
	 */
	public void selectItem(int position) {
		int page = toPageIndex(viewPager.getCurrentItem());
		itemIndexes.set(page, position);
		((MyView)findPageView(viewPager)).setitemindex(position);
		if (currentStocks.size() > position) {
			itemCodes.set(page, ((StockData)currentStocks.get(position)).getCode());
		}
		
	}
	
	private Handler reloadHandler = new ChartHandler(this);	

	private Handler searchHandler = new TabHandler(this);
	
	/**
	 * Stores the preference code for the page now in front and returns it.
	 */
	public int savePageForCurrent() {
		return savePageSelection(toPageIndex(viewPager.getCurrentItem()));
	}
	
	public void bindViews () {
		titleText = (TextView)findViewById(R.id.title_main);		
		headerView = (Headerview)findViewById(R.id.header_layout);		
	}
		
	@Override
	public void onBackPressed() {
		loadPageSelection();
		super.onBackPressed();
	}
    
	@Override
	public void onPageSelected(int arg0) {
		try {
			int p = toPageIndex(arg0);		
			resetItems();			
			titleText.setText(((GroupItem)pageItems.get(p)).getGroupName());
			if (p == 0) {
				currentScreenCode = "8";
			} else {
				currentScreenCode = "9";
			}
			savePageSelection(p);			
			setSearchCount(0);
			setSubIndex(0);
			requestData();
			hasData = false;
			refreshView();
			firstLoad = true;		
		}
		catch(NullPointerException ex) {}			
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.daytrading_category_combo) {				
			if (toPageIndex(viewPager.getCurrentItem()) == 0) {
				techMenu.showAtAnchor(view, 0);
			} else {
				categoryMenu.showAtAnchor(view, 0);
			}				
		}		
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}
		
		
	@Override
	public void onClickReloadEvent() {
		requestData();		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypage_main);
	    database = new LogDao(this);
		bindViews();		
	    initTabs();	    		
	    viewPager = (ViewPager) findViewById(R.id.pager);	 
	    pagerAdapter = new DetailPagerAdapter(this, getApplicationContext());		
	    viewPager.setAdapter(pagerAdapter);	    
	    viewPager.setCurrentItem(initialPage+5000);
	    viewPager.setOnPageChangeListener(this);

        loadingDialog = new CandleView(this);   
        loadingDialog.setBGColor( getResources().getColor(android.R.color.transparent) );
        
        ArrayList items = new ArrayList();
        items.add("종목검색");
        items.add("설정");
        // Two entries in the title popup menu, handled by MenuItemClickListener.
        searchMenu = new ListPopupMenu(this, items, R.layout.menu_sub , new MenuItemClickListener(this));	        
        categoryNames = new ArrayList();
        categoryNames.add("N자형 상승종목");
        categoryNames.add("정배열 상승종목");
        categoryNames.add("쌍바닥 상승종목");
    	categoryNames.add("가격대 돌파종목");
    	categoryNames.add("거래량/거래대금 특징주");
    	categoryNames.add("지지선 반등종목");
    	// Six names for the second screening page, in the same order as subCategoryCodes 2100 to
    	// 2600.
    	categoryMenu = new MenuPopup(this, categoryNames, R.layout.menu_sub_daytrading, new SortItemClickListener(this));  
    	
    	techNames = new ArrayList();
        techNames.add("갭상승 탄력주");
        techNames.add("시가 강세형");
        techNames.add("단기반등 관심주");
    	techNames.add("급변종목");
    	techNames.add("이평밀집 정배열");
    	techNames.add("신고가 종목");
    	techNames.add("상한가 따라잡기");
    	// Seven names for the first screening page, in the same order as subCategoryCodes 1100 to
    	// 1700.
    	techMenu = new MenuPopup(this, techNames, R.layout.menu_sub_daytrading, new PeriodItemClickListener(this));
    }

	@Override
	protected void onDestroy() {
		loadPageSelection();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (getClass().getName().equals("com.ss.galaxystock.market.stocks.OutterIndexPage")) {
			viewPager.setCurrentItem( 0 + 5000 );
			
		} else if (getClass().getName().equals("com.ss.galaxystock.market.stocks.KospiPage")) {
			viewPager.setCurrentItem( 1 + 5000 );
			
		} else if (getClass().getName().equals("com.ss.galaxystock.market.stocks.KosdaqPage")) {
			viewPager.setCurrentItem( 2 + 5000 );
		
		} else if (getClass().getName().equals("com.ss.galaxystock.market.exchange.ExchangeRatePage")) {
			viewPager.setCurrentItem( 0 + 5000 );
			
		} else if (getClass().getName().equals("com.ss.galaxystock.market.exchange.InterestRatePage")) {
			viewPager.setCurrentItem( 1 + 5000 );
			
		} else if (getClass().getName().equals("com.ss.galaxystock.market.exchange.MaterialsPage")) {
			viewPager.setCurrentItem( 2 + 5000 );
		
		} else if (getClass().getName().equals("com.ss.galaxystock.discovery.DayTradingPage")) {
			viewPager.setCurrentItem( 0 + 5000 );
			
		} else if (getClass().getName().equals("com.ss.galaxystock.discovery.TechPage")) {
			viewPager.setCurrentItem( 1 + 5000 );
			
		}
		resumeCount++;
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onPause() {		
		if (dataRequest != null) CommonUtil.cancelTask(dataRequest);
		super.onPause();
	}

	@Override
	public void onErrorCode() {
		resetItems();
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		resumeCount++;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (resumeCount == 10) {
			savePageForCurrent();
			hasData = false;
			refreshView();	
			if (pageGroup == 2) {
				setSearchCount(0);
				selectSubIndex(0);
			}
			requestData();
		} else if (resumeCount == 1) {
			reloadHandler.sendMessage(reloadHandler.obtainMessage(0));
		} else if (resumeCount == 2) {
			resetItems();	
			setSubIndex(0);
			requestData();
		}
		resumeCount = 0;
	}
	
	/**
	 * The page set depends on the exact runtime class name; a name not listed leaves pageGroup,
	 * pageId and initialPage unchanged and pageItems empty.
	 */
	public void initTabs() {		
		pageItems = new ArrayList();
		itemIndexes = new ArrayList();		
		itemCodes = new ArrayList();
		subCategoryCodes = new ArrayList();
		
		if (getClass().getName().equals("com.ss.galaxystock.market.stocks.OutterIndexPage")) {			
			pageGroup = 0;
			pageId = 0;
		} else if (getClass().getName().equals("com.ss.galaxystock.market.stocks.KospiPage")) {
			pageGroup = 0;
			pageId = 1;
		} else if (getClass().getName().equals("com.ss.galaxystock.market.stocks.KosdaqPage")) {
			pageGroup = 0;
			pageId = 2;
		} else if (getClass().getName().equals("com.ss.galaxystock.market.exchange.ExchangeRatePage")) {
			pageGroup = 1;
			pageId = 3;
		} else if (getClass().getName().equals("com.ss.galaxystock.market.exchange.InterestRatePage")) {
			pageGroup = 1;
			pageId = 4;	
			initialPage = 1;
		} else if (getClass().getName().equals("com.ss.galaxystock.market.exchange.MaterialsPage")) {
			pageGroup = 1;
			pageId = 5;	
			initialPage = 2;
		} else if (getClass().getName().equals("com.ss.galaxystock.discovery.DayTradingPage")) {
			pageGroup = 2;
			pageId = 6;	
		} else if (getClass().getName().equals("com.ss.galaxystock.discovery.TechPage")) {
			pageGroup = 2;
			pageId = 7;	
			initialPage = 1;
		}
		
		// Groups 0 and 1 build three titled pages, group 2 builds two pages plus a search bar;
		// each page gets index 0 and an empty code.
		switch( pageGroup ) {
			case 0:					
				// 지수 				
				headerView.setHeaderType(55);		
				pageItems.add(new GroupItem());
				pageItems.add(new GroupItem());
				pageItems.add(new GroupItem());

				((GroupItem)pageItems.get(0)).setGroupId("0");
				((GroupItem)pageItems.get(0)).setGroupName("세계지수");	
				
				((GroupItem)pageItems.get(1)).setGroupId("1");
				((GroupItem)pageItems.get(1)).setGroupName("KOSPI");					
				
				((GroupItem)pageItems.get(2)).setGroupId("2");
				((GroupItem)pageItems.get(2)).setGroupName("KOSDAQ");
				
				for (int i=0; i<3; i++) {					
					itemIndexes.add(new Integer(0));					
					itemCodes.add(new String(""));				
				}
				break;
			
			case 1:
				headerView.setHeaderType(55);					
				pageItems.add(new GroupItem());
				pageItems.add(new GroupItem());
				pageItems.add(new GroupItem());

				((GroupItem)pageItems.get(0)).setGroupId("0");
				((GroupItem)pageItems.get(0)).setGroupName("환율");
				
				((GroupItem)pageItems.get(1)).setGroupId("1");
				((GroupItem)pageItems.get(1)).setGroupName("금리");
				
				((GroupItem)pageItems.get(2)).setGroupId("2");
				((GroupItem)pageItems.get(2)).setGroupName("원자재");																
				
				for (int i=0; i<3; i++) {					
					itemIndexes.add(new Integer(0));					
					itemCodes.add(new String(""));				
				}
				break;
				
			case 2:
				headerView.setHeaderType(2);					
				pageItems.add(new GroupItem());
				pageItems.add(new GroupItem());

				((GroupItem)pageItems.get(0)).setGroupId("0");
				((GroupItem)pageItems.get(0)).setGroupName("Day Trading");
				
				((GroupItem)pageItems.get(1)).setGroupId("1");
				((GroupItem)pageItems.get(1)).setGroupName("기술적 관심주");																
				
				for (int i=0; i<2; i++) {					
					itemIndexes.add(new Integer(0));					
					itemCodes.add(new String(""));				
				}	
				
				// Seven codes for page 0 followed by six for page 1; currentSubPage indexes this
				// list.
				subCategoryCodes.add(new String("1100"));
				subCategoryCodes.add(new String("1200"));
				subCategoryCodes.add(new String("1300"));
				subCategoryCodes.add(new String("1400"));
				subCategoryCodes.add(new String("1500"));
				subCategoryCodes.add(new String("1600"));
				subCategoryCodes.add(new String("1700"));

				subCategoryCodes.add(new String("2100"));
				subCategoryCodes.add(new String("2200"));
				subCategoryCodes.add(new String("2300"));
				subCategoryCodes.add(new String("2400"));
				subCategoryCodes.add(new String("2500"));
				subCategoryCodes.add(new String("2600"));
				
				// Inserts the search bar as the second child of the content root's first child and
				// binds its button and labels; these fields stay null in other groups, which is
				// why updateSearchLabel and updateSubCategoryText catch NullPointerException.
				View content = getWindow().getDecorView().findViewById(android.R.id.content);
				content.setBackgroundColor(0xffffffff);
				
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = inflater.inflate(R.layout.daytrading_search, null);							
				ViewGroup sub = (ViewGroup)(((ViewGroup)content).getChildAt(0));				
				sub.addView(v, 1);	
				categoryButton = (Button)v.findViewById(R.id.daytrading_category_combo);
				resultTitle = (TextView)v.findViewById(R.id.daytrading_category_value_1);
				resultSubtitle = (TextView)v.findViewById(R.id.daytrading_category_value_2);				
				
				if(initialPage == 0)
					currentScreenCode = "8";
				else
					currentScreenCode = "9";
				
			break;
		}	
		
		if (pageItems.size() > initialPage) {
			titleText.setText(((GroupItem)pageItems.get(initialPage)).getGroupName());
		}

		// Marks that the next onResume is the first one after creation.
		resumeCount = 10;
	}
	
	public void refreshView() {					
		updateDetail();
	}
	
	public void updateDetail() {

		View page = findPageView(viewPager);
		if (page != null) {
			page.findViewById(R.id.item_detail_container);
		}
	}	
	
	public MyPageActivity getActivity() {
		return this;
	}		
	
	/**
	 * Only pageGroup 2 uses sub indexes; unlike selectSubIndex this updates the button text at
	 * once.
	 */
	public void setSubIndex(int index) {		
		if (pageGroup == 2) {
			subIndex = index;
			updateSubCategoryText();
		}
	}
	
	/**
	 * index must be within the list for the current page: 0 to 6 on page 0, 0 to 5 on page 1.
	 */
	public void updateSubCategoryText() {
		int pageIndex = toPageIndex(viewPager.getCurrentItem());
		try {
			String text;
			if (pageIndex == 0) {
				text = (String)techNames.get(subIndex);
			} else {
				text = (String)categoryNames.get(subIndex);
			}			
			categoryButton.setText(text);
			selectedSubIndexes[pageIndex] = subIndex;
		}
		catch(NullPointerException ex) {}
	}
	
	/**
	 * Stores the index and leaves the visible update to subIndexHandler.
	 */
	public void selectSubIndex(int index) {		
		if (pageGroup == 2) {
			subIndex = index;
			subIndexHandler.sendMessage(subIndexHandler.obtainMessage(0));
		}
	}
	
	/**
	 * For example pageGroup 1, page 2 stores 22 under "page_select".
	 */
	public int savePageSelection(int page) {
		int inst = mapPageCode(page);

        PrefUtil.setIntPref(getActivity(), "page_select", inst);
		
        return inst;
	}
	
	/**
	 * With a count of 0 the labels are blanked and baseLabel is cleared so an old date is not
	 * reused; with 12 results and baseLabel d the labels read "조건검색결과 : 12종목" and "(d 기준)".
	 */
	public void updateSearchLabel() {		
		try {
			if (searchCount == 0) {
				resultTitle.setText("조건검색결과 : ");
				resultSubtitle.setText("");
				baseLabel = "";
			} else {
				resultTitle.setText("조건검색결과 : "+searchCount+"종목");
				resultSubtitle.setText("("+baseLabel+" 기준)");
			}		
		}
		catch(NullPointerException ex){}
	}
	
	/**
	 * Meaningful only for pageGroup 2, whose two pages match the two array slots.
	 */
	public int getSelectedSubIndex() {
		return selectedSubIndexes[toPageIndex(viewPager.getCurrentItem())];
	}
	
	/**
	 * Tens digit is pageGroup plus 1 and units digit is the page, so group 0 page 1 gives 11; any
	 * unmatched group or page gives 0.
	 */
	public int mapPageCode(int page) {
		int value = 0;
		switch (pageGroup) {
			case 0: 
				switch (page) {
					case 0:
						value = 10;
						break;
					case 1:
						value = 11;
						break;
					case 2:
						value = 12;
						break;
				}
				break;
				
			case 1:
				switch (page) {
					case 0:
						value = 20;
						break;
					case 1:
						value = 21;
						break;	
					case 2:
						value = 22;
						break;						
				}
				break;
			case 2:
				switch (page) {
					case 0:
						value = 30;
						break;
					case 1:
						value = 31;
						break;
				}
				break;
		}
		return value;
	}
	
	// Index into subCategoryCodes: the second page's codes follow the first page's seven
	public int currentSubPage() {
		int page = toPageIndex(viewPager.getCurrentItem());
		int current = getSelectedSubIndex();
		if (page == 1) current = current+7;
		return current;		
	}
	
	/**
	 * A one-character gubun is paired with the market text; a longer one is split into its first
	 * and second characters. The fourth slot stays null.
	 */
	public String [] getItemParts(int pos) {
		StockData item = (StockData)currentStocks.get(pos);
		String [] value = new String[4];
		if (item.getGubun().length() == 1) {
			value[0] = item.getGubun();
			value[1] = item.getCode();
			value[2] = item.getMarketText();
		} else {
			value[0] = item.getGubun().substring(0, 1);
			value[1] = item.getCode();
			value[2] = item.getGubun().substring(1, 2);
		}
		return value;
	}
	
	// Pager positions start at 5000 so the pages wrap around in both directions
	public int toPageIndex(int page) {
		int index = 0;
		if (pageItems != null && pageItems.size() > 0) {
			index = (page-5000) % pageItems.size();
			if (index < 0) index = pageItems.size()+index;
		}
		return index;
	}
	
	/**
	 * Writes 0 under "page_select" and returns what is then read back.
	 */
	public int loadPageSelection() {
        PrefUtil.setIntPref(getActivity(), "page_select", 0);
        return PrefUtil.getIntPref(getActivity(), "page_select");
	}
	
	/**
	 * The page argument is ignored; a new empty list comes back each time.
	 */
	public ArrayList createEmptyList(int selectedPage) {
		return new ArrayList();
	}
	
	/**
	 * The previous task is cancelled before a new one is created, so only the latest request has a
	 * live task. An empty item code requests the page's list with a null item argument; otherwise
	 * the stored code is sent. Groups 0 and 1 also set a request type, group 2 does not.
	 */
	public void requestData() {
		if (dataRequest != null) CommonUtil.cancelTask(dataRequest);				
		
		dataRequest = new NetworkTask(this, mUIHandler);
		dataRequest.setEventListener(this);					
		int page = toPageIndex(viewPager.getCurrentItem());
		String code = (String)itemCodes.get(page);  
		switch (pageGroup) {
			case 0:
				switch (page) {				
					case 0:
						if (code.equals("")) {							
							dataRequest.setRequestType(304);							
							dataRequest.requestNetwork("7", "2", null, "1", null);											
						} else {							
							getItemParts(((Integer)itemIndexes.get(page)).intValue());							
							dataRequest.setRequestType(304);							
							dataRequest.requestNetwork("7", "2", code, "1", null);							
						} 
						break;
					case 1:
						if (code.equals("")) {							
							dataRequest.setRequestType(303);							
							dataRequest.requestNetwork("7", "2", null, "3", null);										
						} else {							
							getItemParts(((Integer)itemIndexes.get(page)).intValue());							
							dataRequest.setRequestType(303);							
							dataRequest.requestNetwork("7", "2", code, "3", null);	
						} 
						break;
					case 2:
						if (code.equals("")) {							
							dataRequest.setRequestType(303);							
							dataRequest.requestNetwork("7", "2", null, "4", null);									
						} else {							
							getItemParts(((Integer)itemIndexes.get(page)).intValue());							
							dataRequest.setRequestType(303);							
							dataRequest.requestNetwork("7", "2", code, "4", null);	
						} 												
						break;				
				}
				break;
			case 1:		
				switch (page) {				
					case 0:
						if (code.equals("")) {							
							dataRequest.setRequestType(306);							
							dataRequest.requestNetwork("7", "3", null, null, null);	
						} else {							
							getItemParts(((Integer)itemIndexes.get(page)).intValue());							
							dataRequest.setRequestType(306);							
							dataRequest.requestNetwork("7", "3", code, null, null);	
						} 
						break;
					case 1:
						if (code.equals("")) {							
							dataRequest.setRequestType(307);							
							dataRequest.requestNetwork("7", "4", null, null, null);	
						} else {							
							getItemParts(((Integer)itemIndexes.get(page)).intValue());							
							dataRequest.setRequestType(307);							
							dataRequest.requestNetwork("7", "4", code, null, null);	
						} 
						break;
					case 2:
						if (code.equals("")) {							
							dataRequest.setRequestType(308);							
							dataRequest.requestNetwork("7", "5", null, null, null);	
						} else {							
							getItemParts(((Integer)itemIndexes.get(page)).intValue());							
							dataRequest.setRequestType(308);							
							dataRequest.requestNetwork("7", "5", code, null, null);	
						} 						
						break;		
				}	
				break;
			case 2:
				// The category comes from subCategoryCodes via currentSubPage, falling back to
				// 1100 or 2100 when none is found. With a code, currentStocks is passed to the
				// task and currentCode is set so NetworkEvent accepts that item's detail; without
				// one currentCode is cleared so the first listed item becomes current.
				String categoryCode = "";
				if (subCategoryCodes.size() > 0) categoryCode = (String)subCategoryCodes.get(currentSubPage()); 
				switch (page) {
					case 0:
						if (categoryCode.isEmpty()) categoryCode = "1100";
						if (code.equals("")) {							
							dataRequest.requestNetwork("8", categoryCode, "0", null, null);	
							currentCode = ""; 
						} else {		
							dataRequest.addItems(currentStocks);
							dataRequest.requestNetwork("8", categoryCode, "0", code, null);	
							currentCode = code;
						} 										
						break;	
					
					case 1:
						if (categoryCode.isEmpty()) categoryCode = "2100";
						if (code.equals("")) {							
							dataRequest.requestNetwork("9", categoryCode, "0", null, null);	
							currentCode = ""; 
						} else {		
							dataRequest.addItems(currentStocks);
							dataRequest.requestNetwork("9", categoryCode, "0", code, null);	
							currentCode = code;
						} 										
						break;					
				}
				break;
		}					
		
		
	}
	
}
