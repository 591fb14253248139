/*
 * Shows a swiping set of market or stock-discovery pages, loads list and detail data over
 * NetworkTask for the page in view, and fills that page's MyView with the replies while caching
 * them through LogDao. initTabs chooses the static pageGroup and pageId by comparing the concrete
 * class name, then builds the per-page lists pageItems, itemIndexes and itemCodes (and, for group
 * 2, subCodes and an added search bar). Every page change resets the page, stores a page code in
 * the "page_select" preference and calls requestData, which cancels any earlier task and builds a
 * request from pageGroup, page index, the saved row code and the selected sub-category.
 * NetworkEvent drops list replies that matchesCurrentPage rejects and detail replies whose code
 * differs from currentCode. onCreate must call bindViews before initTabs, since initTabs writes to
 * headerView and titleText.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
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

public class CoreBasePage extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
		ReloadEventListener, DetailViewCallback, ListActionListener, NetworkEventListener {
	
	/**
	 * Selected row index for each page, one Integer per entry of pageItems; written by setSubIndex
	 * and selectItem, read by requestData.
	 */
	ArrayList itemIndexes;
	/**
	 * These are static, so they are shared by every live instance. The most recent initTabs,
	 * onNewIntent or onResume call decides the values for all of them.
	 */
	public static int pageGroup = -1;
	public static int pageId = -1;
	/**
	 * This instance's own copy of the static ids, taken in initTabs and written back in onResume
	 * and onNewIntent so the statics follow the activity in front.
	 */
	private int ownPageGroup = -1;
	private int ownPageId = -1;
	public static CandleView chartView = null;

	/**
	 * Filled only for group 2: seven codes for page 0 followed by six for page 1, looked up
	 * through currentItemIndex.
	 */
	ArrayList subCodes;
	/**
	 * Code carried by the latest detail or buffer reply, compared with currentCode before the
	 * reply is shown.
	 */
	static String selectedCode = "";

	private ChartTodayClickListener pagerAdapter;
	ViewPager pager;
	private TextView titleText;
	ListPopupMenu titleMenu;
	private Headerview headerView;
	MenuPopup categoryMenu;
	MenuPopup techMenu;

	private NetworkTask networkTask = null;
	private LogDao dbManager = null;
	/**
	 * Page index inside the group that the pager opens on; initTabs sets it to 1 or 2 for some
	 * subclasses and leaves 0 otherwise.
	 */
	int initialPage = 0;
	/**
	 * Sub-category index waiting to be shown; updateSubCategoryText copies it into
	 * selectedSubIndexes for the current page.
	 */
	int selectedIndex = 0;
	Button categoryButton = null;
	Button refreshButton = null;
	TextView conditionText = null;
	TextView resultSubtitle = null;
	ArrayList categoryNames = null;
	ArrayList techNames = null;
	/**
	 * One sub-category index per group-2 page, read by currentSubPage.
	 */
	int selectedSubIndexes[] = { 0, 0 };

	/**
	 * True only after a detail reply whose code is non-empty; cleared on resume, page change and
	 * empty list replies.
	 */
	boolean hasData = false;

	boolean firstLoad = true;
	String currentScreenCode = "";
	/**
	 * Code of the row whose detail is expected; detail and buffer replies with any other code are
	 * ignored.
	 */
	String currentCode = "";
	/**
	 * Last accepted list of rows; stays null until the first accepted list reply.
	 */
	ArrayList currentStocks;

	/**
	 * Gets message 0 each time selectedIndex is changed by selectSubIndex or restoreSubIndex.
	 */
	private Handler subIndexHandler = new LockListener(this);

	/**
	 * Row count shown by updateSearchLabel; set only through setSearchCount, which also posts to
	 * countHandler.
	 */
	public int searchCount = 0;

	private Handler countHandler = new PageUpdateHandler(this);
 
	private Handler dataHandler = new PageResetHandler(this);
 
	private Handler restartHandler = new PageScrollHandler(this);

	private Handler timerHandler = new PageTimerHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mypage_main);
		dbManager = new LogDao(this);
		bindViews();
		initTabs();

		// toPageIndex subtracts 5000, so item 5000 + initialPage maps back to initialPage; with a
		// page group of 3 and initialPage 2 the pager opens on item 5002.
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new ChartTodayClickListener(this, getApplicationContext());
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(5000 + initialPage);
		pager.setOnPageChangeListener(this);
		chartView = new CandleView(this);
		chartView.setBGColor(getResources().getColor(android.R.color.transparent));

		ArrayList txt = new ArrayList();
		txt.add("종목검색");
		txt.add("설정");

		titleMenu = new ListPopupMenu(this, txt, R.layout.menu_sub, new ClickListenerDetailA(this));

		// Six names shown on group-2 page 1, in the same order as subCodes 2100 to 2600.
		categoryNames = new ArrayList();
		categoryNames.add("N자형 상승종목");
		categoryNames.add("정배열 상승종목");
		categoryNames.add("쌍바닥 상승종목");
		categoryNames.add("가격대돌파종목");
		categoryNames.add("거래량/거래대금 특징주");
		categoryNames.add("지지선 반등종목");

		categoryMenu = new MenuPopup(this, categoryNames, R.layout.menu_sub_daytrading, new DetailHandler(this));

		// Seven names shown on group-2 page 0, in the same order as subCodes 1100 to 1700.
		techNames = new ArrayList();
		techNames.add("갭상승 탄력주");
		techNames.add("시가 강세형");
		techNames.add("단기반등 관심주");
		techNames.add("급변종목");
		techNames.add("이평밀집 정배열");
		techNames.add("신고가 종목");
		techNames.add("상한가 따라잡기");

		techMenu = new MenuPopup(this, techNames, R.layout.menu_sub_daytrading, new TechMenuHandler(this));

	}

	public void bindViews() {
		titleText = (TextView) findViewById(R.id.title_main);
		headerView = (Headerview) findViewById(R.id.header_layout);
	}

	public void initTabs() {
		pageItems = new ArrayList();
		itemIndexes = new ArrayList();
		itemCodes = new ArrayList();
		subCodes = new ArrayList();

		// A class name that matches none of these branches leaves pageGroup at its previous static
		// value; when that value is -1 the switch below adds no pages.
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

		// Taken right after the branches so this instance can later restore the statics that other
		// instances may overwrite.
		ownPageGroup = pageGroup;
		ownPageId = pageId;

		switch (pageGroup) {
		case 0:
			headerView.setHeaderType(55);
			pageItems.add(new GroupItem());
			pageItems.add(new GroupItem());
			pageItems.add(new GroupItem());
			((GroupItem) pageItems.get(0)).setGroupId("0");
			((GroupItem) pageItems.get(0)).setGroupName("세계지수");
			((GroupItem) pageItems.get(1)).setGroupId("1");
			((GroupItem) pageItems.get(1)).setGroupName("KOSPI");
			((GroupItem) pageItems.get(2)).setGroupId("2");
			((GroupItem) pageItems.get(2)).setGroupName("KOSDAQ");

			// One row index of 0 and one empty code per page; an empty code makes requestData ask
			// for the list without an item code.
			for (int i = 0; i < 3; i++) {
				itemIndexes.add(new Integer(0));
				itemCodes.add(new String(""));
			}

			break;
		case 1:
			headerView.setHeaderType(66);
			pageItems.add(new GroupItem());
			pageItems.add(new GroupItem());
			pageItems.add(new GroupItem());
			((GroupItem) pageItems.get(0)).setGroupId("0");
			((GroupItem) pageItems.get(0)).setGroupName("환율");
			((GroupItem) pageItems.get(1)).setGroupId("1");
			((GroupItem) pageItems.get(1)).setGroupName("금리");
			((GroupItem) pageItems.get(2)).setGroupId("2");
			((GroupItem) pageItems.get(2)).setGroupName("원자재");

			for (int i = 0; i < 3; i++) {
				itemIndexes.add(new Integer(0));
				itemCodes.add(new String(""));
			}

			break;
		case 2:
			headerView.setHeaderType(2);
			pageItems.add(new GroupItem());
			pageItems.add(new GroupItem());
			((GroupItem) pageItems.get(0)).setGroupId("0");
			((GroupItem) pageItems.get(0)).setGroupName("Day Trading");
			((GroupItem) pageItems.get(1)).setGroupId("1");
			((GroupItem) pageItems.get(1)).setGroupName("기술적 관심주");

			for (int i = 0; i < 2; i++) {
				itemIndexes.add(new Integer(0));
				itemCodes.add(new String(""));
			}

			subCodes.add(new String("1100"));
			subCodes.add(new String("1200"));
			subCodes.add(new String("1300"));
			subCodes.add(new String("1400"));
			subCodes.add(new String("1500"));
			subCodes.add(new String("1600"));
			subCodes.add(new String("1700"));

			subCodes.add(new String("2100"));
			subCodes.add(new String("2200"));
			subCodes.add(new String("2300"));
			subCodes.add(new String("2400"));
			subCodes.add(new String("2500"));
			subCodes.add(new String("2600"));

			// Group 2 puts the daytrading_search layout in at index 1 of the first child of the
			// content view, directly under that container's first child.
			View content = getWindow().getDecorView().findViewById(android.R.id.content);
			content.setBackgroundColor(Color.WHITE);

			View detailSearch = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.daytrading_search, null);

			ViewGroup root = (ViewGroup) ((ViewGroup) content).getChildAt(0);
			root.addView(detailSearch, 1);

			categoryButton = (Button) detailSearch.findViewById(R.id.daytrading_category_combo);
			conditionText = (TextView) detailSearch.findViewById(R.id.daytrading_category_value_1);
			resultSubtitle = (TextView) detailSearch.findViewById(R.id.daytrading_category_value_2);

			// In onCreate this runs before the pager is made, so both calls only post handler
			// messages and touch no pager state.
			setSearchCount(0);

			selectSubIndex(0);
			break;
		}

		// Guards the title lookup when no pages were built, for example with an unknown subclass.
		if (pageItems.size() > initialPage) {
			titleText.setText(((GroupItem) pageItems.get(initialPage)).getGroupName());
		}

	}

	public void refreshView() {
		updateDetail();
	}

	public void updateDetail() {
		View view = findPageView(pager);
		if (view != null) {
			view.findViewById(R.id.item_detail_container);
		}
	}

	/**
	 * The NullPointerException catch covers pages outside group 2, where conditionText and
	 * resultSubtitle are never bound. With searchCount 12 the label reads "조건검색결과 : 12종목",
	 * followed by a 12-hour "hh:mm:ss" time stamp.
	 */
	public void updateSearchLabel() {
		try {
			if (searchCount == 0) {
				conditionText.setText("조건검색결과 : ");
				resultSubtitle.setText("");
			} else {
				conditionText.setText("조건검색결과 : "
						+ searchCount + "종목");
			}

			resultSubtitle.setText("(" + DateFormat.format("hh:mm:ss", System.currentTimeMillis()).toString() + " 기준)");
		} catch (java.lang.NullPointerException e) {

		}
	}

	/**
	 * Page 0 shows a techNames entry and page 1 a categoryNames entry; when categoryButton is null
	 * the exception skips saving the index, but requestData still runs.
	 */
	public void updateSubCategoryText() {
		int currentPagePosition = toPageIndex(pager.getCurrentItem());
		try {
			String txt = currentPagePosition == 0 ? (String) techNames.get(selectedIndex) : (String) categoryNames
					.get(selectedIndex);
			categoryButton.setText(txt);
			selectedSubIndexes[currentPagePosition] = selectedIndex;
		} catch (java.lang.NullPointerException e) {

		}

		requestData();
	}

	@Override
	protected void onPause() {
		// Cancelling here keeps a reply from arriving for a paused screen.
		if (networkTask != null) {
			CommonUtil.cancelTask(networkTask);
		}

		System.out.println("MSK CoreBaseDaytrading.onPause():: ");

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restoring the statics before savePageIndex and requestData makes both work on this
		// activity's group and not that of whichever instance ran last.
		pageGroup = ownPageGroup;
		pageId = ownPageId;

		savePageIndex();
		hasData = false;
		refreshView();
		requestData();
	}

	@Override
	public void onDeleteResult(StockData item) {
		requestData();

		String type = null;
		String code = null;
		// Gubun "1" or "2" is joined with the market text to form the type key, so gubun "2" with
		// market text "X" gives "2X"; other gubun values are used alone.
		if (item.getGubun().equals("1") || item.getGubun().equals("2")) {
			type = item.getGubun() + item.getMarketText();
		} else {
			type = item.getGubun();
		}
		code = item.getCode();

		MyView mView = ((MyView) findPageView(pager));
		if (mView != null) {
			mView.setDetailData(dbManager.getDetailData(type, code));
			mView.setDailyData(dbManager.getDailyData(type, code));
			mView.setInvestorData(dbManager.getInvestorData(type, code));
			mView.setDetailList(dbManager.getHistoryData(type, code), true);
		}
	}

	ArrayList pageItems;
	ArrayList itemCodes;

	/**
	 * Each call replaces the running task, so only the newest request can reach NetworkEvent. The
	 * request is chosen by pageGroup and by the page index that toPageIndex derives from the
	 * pager.
	 */
	public void requestData() {

		if (networkTask != null) {
			CommonUtil.cancelTask(networkTask);
		}
		networkTask = new NetworkTask(this, mUIHandler);
		networkTask.setEventListener(this);
		int index = toPageIndex(pager.getCurrentItem());
		String code = (String) itemCodes.get(index);
		switch (pageGroup) {
		case 0:
			// 국내/세계지수

			switch (index) {
			case 0:
				// 세계지수
				if (code.equals("")) {
					networkTask.setRequestType(304);
					networkTask.requestNetwork("7", "2", null, "1", null);
					currentCode = "";
				} else {
					// A non-empty code means a row was picked earlier; the same code is sent as
					// the third argument, and currentCode is set so the detail reply is accepted.
					getItemParts(((Integer) itemIndexes.get(index)).intValue());

					networkTask.setRequestType(304);
					networkTask.requestNetwork("7", "2", code, "1", null);
					currentCode = code;
				}
				break;
			case 1:
				if (code.equals("")) {
					networkTask.setRequestType(303);
					networkTask.requestNetwork("7", "2", null, "3", null);
					currentCode = "";
				} else {
					getItemParts(((Integer) itemIndexes.get(index)).intValue());
					networkTask.setRequestType(303);
					networkTask.requestNetwork("7", "2", code, "3", null);
					currentCode = code;
				}
				break;
			case 2:
				// KOSDAQ
				if (code.equals("")) {
					networkTask.setRequestType(303);
					networkTask.requestNetwork("7", "2", null, "4", null);
					currentCode = "";
				} else {
					getItemParts(((Integer) itemIndexes.get(index)).intValue());
					networkTask.setRequestType(303);
					networkTask.requestNetwork("7", "2", code, "4", null);
					currentCode = code;
				}

				break;
			}
			break;
		case 1:
			// Unlike group 0, these branches never assign currentCode, so detail replies are
			// compared against whatever value it already holds.
			switch (index) {
			case 0:
				if (code.equals("")) {
					networkTask.setRequestType(306);
					networkTask.requestNetwork("7", "3", null, null, null);
				} else {
					getItemParts(((Integer) itemIndexes.get(index)).intValue());
					networkTask.setRequestType(306);
					networkTask.requestNetwork("7", "3", code, null, null);
				}

				break;
			case 1:
				if (code.equals("")) {
					networkTask.setRequestType(307);
					networkTask.requestNetwork("7", "4", null, null, null);
				} else {
					getItemParts(((Integer) itemIndexes.get(index)).intValue());
					networkTask.setRequestType(307);
					networkTask.requestNetwork("7", "4", code, null, null);
				}

				break;
			case 2:
				if (code.equals("")) {
					networkTask.setRequestType(308);
					networkTask.requestNetwork("7", "5", null, null, null);
				} else {
					getItemParts(((Integer) itemIndexes.get(index)).intValue());
					// This branch sends request type 308 for path "5", the same as the no-code
					// branch just above.
					networkTask.setRequestType(308);
					networkTask.requestNetwork("7", "5", code, null, null);
				}

				break;

			}
			break;
		case 2:

			// The category comes from the stored sub-index: page 1 with sub-index 2 gives
			// currentItemIndex 9, which is "2300". The default "1100" or "2100" applies only when
			// subCodes is empty.
			String category = "";
			if (subCodes.size() > 0) {
				category = (String) subCodes.get(currentItemIndex());
			}
			switch (index) {
			// Group 2 sets no request type; page 0 uses path "8" and page 1 uses path "9", and a
			// selected code also passes currentStocks to the task.
			case 0:
				if (category.isEmpty())
					category = "1100";

				if (code.equals("")) {
					networkTask.requestNetwork("8", category, "0", null, null);
				} else {
					networkTask.addItems(currentStocks);
					networkTask.requestNetwork("8", category, "0", code, null);
				}
				break;
			case 1:
				if (category.isEmpty())
					category = "2100";
				if (code.equals("")) {
					networkTask.requestNetwork("9", category, "0", null, null);
				} else {
					networkTask.addItems(currentStocks);
					networkTask.requestNetwork("9", category, "0", code, null);
				}
				break;
			}
			break;
		}
	}

	public void btnClick(View view) {
		if (view.getId() == R.id.title_btn_serach) {
			SSIntent i = new SSIntent();
			i.setScreenNo(this, 1003);
			openActivity(i);
			timerHandler.sendMessageDelayed(timerHandler.obtainMessage(0), 100);
			titleMenu.dismiss();
		} else if (view.getId() == R.id.header_prev) {
			// Moves one item back or forward; toPageIndex wraps the result, so going back from
			// page 0 of three pages lands on page 2.
			pager.setCurrentItem(pager.getCurrentItem() - 1, true);
		} else if (view.getId() == R.id.header_next) {
			pager.setCurrentItem(pager.getCurrentItem() + 1, true);
		} else if (view.getId() == R.id.title_btn_02) {
			titleMenu.showAtAnchor(view, 1);
		} else if (view.getId() == R.id.title_btn_03) {
			// The saved page preference is reset to 0 before the main menu opens.
			clearPageSelection();
			mainMenu();
		} else if (view.getId() == R.id.daytrading_category_combo) {
			if (toPageIndex(pager.getCurrentItem()) == 0) {
				techMenu.showAtAnchor(view, 0);
			} else {
				categoryMenu.showAtAnchor(view, 0);
			}
		}
	}

	/**
	 * Each child's tag holds its adapter position as an Integer. The child whose tag equals the
	 * current item is returned; when none matches, the first child is returned, and that is null
	 * when the pager has no children.
	 */
	public View findPageView(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View view = pager.getChildAt(i);
			if (pager.getCurrentItem() == ((Integer) view.getTag()).intValue()) {
				return view;
			}
		}

		return pager.getChildAt(0);
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onPageSelected(int position) {
		try {
			// The steps run in this order: resetItems first clears the old page's code and rows,
			// then the title, preference and sub-category state are updated, and only then is new
			// data requested. A NullPointerException anywhere stops the rest without any notice.
			position = toPageIndex(position);
			switch (pageGroup) {
			case 0:
				if (position == 0) {
					currentScreenCode = "1";
				} else if (position == 1) {
					currentScreenCode = "3";
				} else if (position == 2) {
					currentScreenCode = "4";
				}
				break;
			}

			resetItems();
			titleText.setText(((GroupItem) pageItems.get(position)).getGroupName());
			savePageSelection(position);
			refreshSubPage(position);
			hasData = false;
			refreshView();
			firstLoad = true;
			requestData();
		} catch (NullPointerException e) {
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		MyView view = (MyView) findPageView(pager);
		view.resetDetail();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// ViewPager state 0 is idle and 1 is dragging; state 2 (settling) leaves the message as it
		// is.
		if (state == 0) {
			setSubMessageVisible(false);
		} else if (state == 1) {
			setSubMessageVisible(true);
		}
	}

	@Override
	public void setItems(ArrayList items, int itemIndex) {
	}

	@Override
	public void setMode(int mode) {
		// The mode value is used as a row position in currentStocks.
		scrollTo(mode);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.daytrading_category_combo) {
			if (toPageIndex(pager.getCurrentItem()) == 0) {
				techMenu.showAtAnchor(view, 0);
			} else {
				categoryMenu.showAtAnchor(view, 0);
			}
		}
	}

	@Override
	public void setEditable(boolean isEditable) {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onShow() {
		SSIntent i = new SSIntent();
		i.setScreenNo(this, 1003);
		openActivity(i);
	}

	@Override
	public void onHide() {

	}

	@Override
	public void reset() {

	}

	@Override
	public void onClickReloadEvent() {
		requestData();
	}

	@Override
	public void setPagingLocked(boolean success) {
		
	}

	@Override
	public void NetworkEvent(boolean success, String type) {
		
	}

	@Override
	public void NetworkEvent(boolean success, String type, String subType, String subId, Object dataSet) {
		// Types "3", "7", "8" and "9" are handled by sub-type: "0" is a row list, "1" is one
		// item's chart detail and "4" is a buffer whose tail carries the item code.
		if (success) {
			if (type.equals("0")) {
				ListDataSet chartListData = (ListDataSet) dataSet;
			} else if (type.equals("2")) {
				ListDataSet chartListData = (ListDataSet) dataSet;
			} else if (type.equals("3") || type.equals("7") || type.equals("9") || type.equals("8")) {
				if (subType.equals("0")) {
					ListDataSet chartListData = (ListDataSet) dataSet;
					// An empty record list is ignored, so the rows already shown and currentStocks
					// stay as they are.
					if (chartListData.getRecords().size() != 0) {

						// 응답받은 시장코드로 현재 포지션이 이 코드에 따른 것인지 체크.
						if (matchesCurrentPage(Integer.parseInt(chartListData.getRecords().get(0).getMarketCode()))) {

							dbManager.saveList(chartListData);
							ArrayList stocks = EntityConverter.copyItems(chartListData);
							for (StockData stock : (ArrayList<StockData>) stocks) {
								// Rows whose name is "-" get their code replaced through
								// resolveCode before they are shown or stored.
								if ("-".equals(stock.getCodeName())) {
									stock.setCode(dbManager.resolveCode(stock.getCode()));
								}
							}
							// Only when no earlier rows are held does the first row's code become
							// currentCode, so the next detail reply is accepted for it.
							if (currentStocks == null || currentStocks.size() == 0) {
								if (stocks.size() > 0) {
									currentCode = ((StockData) stocks.get(0)).getCode();
								}

							}
							currentStocks = stocks;
							((MyView) findPageView(pager)).setListAndShow(currentStocks, false);
							if (pageGroup == 2) {
								setSearchCount(currentStocks.size());
							}
							// An accepted list with no rows clears hasData; otherwise the stored
							// rows in LogDao are replaced by the new ones.
							if (currentStocks.size() == 0) {
								hasData = false;
								refreshView();
							} else {
								dbManager.clearStocks();
								dbManager.insertStocks(stocks);
								refreshView();
							}
						}
					}
				} else if (subType.equals("1")) {
					ChartData rawChartData = (ChartData) dataSet;
					MyView mView = (MyView) findPageView(pager);
					dbManager.saveChartData(rawChartData);
					StockData item = EntityConverter.copyItem(rawChartData);
					// hasData is derived from the code alone: a null or empty code counts as no
					// data, even though the chart data has already been saved.
					if (item.getCode() == null || item.getCode().isEmpty()) {
						hasData = false;
					} else {
						hasData = true;
					}
					selectedCode = item.getCode();

					// The views are filled only when the reply belongs to the row currently
					// selected; replies for other rows are saved but not shown.
					if (selectedCode != null && selectedCode.equals(currentCode)) {
						refreshView();
						mView.setDetailData(item);
						mView.setDailyData(EntityConverter.copyFrames(rawChartData));
						mView.setInvestorData(EntityConverter.copyGroups(rawChartData));
						mView.setDetailList(EntityConverter.copyLists(rawChartData), false);
					}
				} else if (subType.equals("4")) {
					try {
						ResponseBuffer buffer = (ResponseBuffer) dataSet;
						selectedCode = buffer.getTail();
						if (selectedCode.equals(currentCode)) {
							((MyView) findPageView(pager)).setItemData(buffer, false);
						}
					} catch (java.lang.NullPointerException npe) {
						System.out.println("MSK CoreBasePage.NetworkEvent():: CHARTLIST_PROTOCOL, [ NULL!! ]");
					}
				}
			}
		}

	}

	/**
	 * Only group 2 keeps sub-category state, so other groups do nothing here.
	 */
	public void refreshSubPage(int position) {
		if (pageGroup == 2) {
			setSearchCount(0);
			restoreSubIndex();

		}
	}

	public void restoreSubIndex() {
		if (pageGroup == 2) {
			// Takes the sub-category index stored for the page now in view, so each group-2 page
			// keeps its own choice.
			selectedIndex = currentSubPage();
			subIndexHandler.sendMessage(subIndexHandler.obtainMessage(0));
		}
	}

	public void resetItems() {
		// Clearing the code for this page makes the next requestData fetch the list without a
		// selected item.
		int index = toPageIndex(pager.getCurrentItem());
		itemCodes.set(index, new String(""));
		// currentStocks is assigned only after the first successful list reply. Before that it is
		// null, so it is cleared only when present.
		if (currentStocks != null) {
			currentStocks.clear();
		}
		if (pageGroup == 2) {
			MyView view = (MyView) findPageView(pager);
			view.setitemindex(0);
			view.setListAndShow(createEmptyList(index), true);
			view.setDetailData(null);
			view.setDailyData(null);
			view.setInvestorData(null);
			view.setDetailList(null, true);
			view.resetDetail();
		} else {
			MyView view = (MyView) findPageView(pager);
			view.setitemindex(0);
			view.setListAndShow(createEmptyList(index), true);
			view.setDetailData(null);
			view.setDailyData(null);
			view.setInvestorData(null);
			view.setDetailList(null, true);
			view.resetDetail();
		}
	}

	/*
	 * 리스트뷰 더미데이터 생성
	 */
	public ArrayList createEmptyList(int index) {
		System.out.println("MSK CoreBasePage.getGroupPositionListItem():: position=" + index);
		// The index is printed but plays no part in the result, which is always a new empty list.
		ArrayList result = new ArrayList();
		return result;
	}

	@Override
	public void scrollTo(int position) {
		// This needs currentStocks to be non-null and to hold the position, or get throws.
		StockData data = (StockData) currentStocks.get(position);
		if (data != null) {
			String groupId = dbManager.findGroupId(data.getCode());
			dbManager.updateGroupItem(groupId, data.getCode());
		}

		MyView view = (MyView) findPageView(pager);
		view.setDetailData(null);
		view.setDailyData(null);
		view.setInvestorData(null);
		view.setDetailList(null, true);
		view.resetDetail();
		// Records the row before requestData so the request carries this row's code.
		setSubIndex(position);
		requestData();
	}

	public void setSubMessageVisible(boolean visible) {
		// Only the page in view follows the flag; every other child always has its message
		// container hidden.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View view = pager.getChildAt(i);
			if (pager.getCurrentItem() == ((Integer) view.getTag()).intValue()) {
				if (visible) {
					view.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.VISIBLE);
				} else {
					view.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
				}
			} else {
				view.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The row index is always stored, but the code only when the row exists: with 5 rows and index
	 * 7 the index becomes 7 while the old code is kept.
	 */
	public void setSubIndex(int index) {
		int pageIndex = toPageIndex(pager.getCurrentItem());
		itemIndexes.set(pageIndex, index);
		((MyView) findPageView(pager)).setitemindex(index);
		if (currentStocks.size() > index)
			itemCodes.set(pageIndex, ((StockData) currentStocks.get(index)).getCode());
	}

	public void setSearchCount(int count) {
		searchCount = count;
		// The count is stored first so the handler reads the new value.
		countHandler.sendMessage(countHandler.obtainMessage(0));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The statics are restored before setCurrentItem, because a page change calls
		// onPageSelected, which reads pageGroup.
		pageGroup = ownPageGroup;
		pageId = ownPageId;
		// A new intent moves back to this subclass's own page, taken relative to the pager
		// offset of 5000.
		if (getClass().getName().equals("com.ss.galaxystock.market.stocks.OutterIndexPage")) {
			pager.setCurrentItem(5000 + 0);
		} else if (getClass().getName().equals("com.ss.galaxystock.market.stocks.KospiPage")) {
			pager.setCurrentItem(5000 + 1);
		} else if (getClass().getName().equals("com.ss.galaxystock.market.stocks.KosdaqPage")) {
			pager.setCurrentItem(5000 + 2);
		} else if (getClass().getName().equals("com.ss.galaxystock.market.exchange.ExchangeRatePage")) {
			pager.setCurrentItem(5000 + 0);
		} else if (getClass().getName().equals("com.ss.galaxystock.market.exchange.InterestRatePage")) {
			pager.setCurrentItem(5000 + 1);
		} else if (getClass().getName().equals("com.ss.galaxystock.market.exchange.MaterialsPage")) {
			pager.setCurrentItem(5000 + 2);
		} else if (getClass().getName().equals("com.ss.galaxystock.discovery.DayTradingPage")) {
			pager.setCurrentItem(5000 + 0);
		} else if (getClass().getName().equals("com.ss.galaxystock.discovery.TechPage")) {
			pager.setCurrentItem(5000 + 1);
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Posts message 0 to restartHandler after the activity comes back from the stopped state.
		restartHandler.sendMessage(restartHandler.obtainMessage(0));
	}

	@Override
	protected void onDestroy() {
		// Leaving the screen resets the stored page selection to 0.
		clearPageSelection();
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		clearPageSelection();
		super.onBackPressed();
	}

	/**
	 * Does the same as setSubIndex: always stores the position and stores the code only when the
	 * position is inside currentStocks.
	 */
	public void selectItem(int position) {
		int page = toPageIndex(pager.getCurrentItem());
		itemIndexes.set(page, position);
		((MyView)findPageView(pager)).setitemindex(position);
		if (currentStocks.size() > position) {
			itemCodes.set(page, ((StockData)currentStocks.get(position)).getCode());
		}
	}

	public int savePageIndex() {
		// Stores the code of the page in view and returns it.
		return savePageSelection(toPageIndex(pager.getCurrentItem()));
	}

	public int savePageSelection(int position) {
		int pageCode = mapPageCode(position);
		// The stored value is the code from mapPageCode, not the raw page index; for example,
		// group 1 page 2 stores 22.
		PrefUtil.setIntPref(getActivity(), "page_select", pageCode);
		return pageCode;
	}

	public int clearPageSelection() {
		PrefUtil.setIntPref(getActivity(), "page_select", 0);
		// Returns the value read back after the write.
		return PrefUtil.getIntPref(getActivity(), "page_select");
	}

	/**
	 * The tens digit is pageGroup + 1 and the units digit is the page, so group 0 page 1 gives 11;
	 * any unknown group or page gives 0.
	 */
	public int mapPageCode(int position) {
		int result = 0;
		switch (pageGroup) {
		case 0:
			switch (position) {
			case 0:
				result = 10;
				break;
			case 1:
				result = 11;
				break;
			case 2:
				result = 12;
				break;
			}
			break;
		case 1:
			switch (position) {
			case 0:
				result = 20;
				break;
			case 1:
				result = 21;
				break;
			case 2:
				result = 22;
				break;
			}
			break;
		case 2:
			switch (position) {
			case 0:
				result = 30;
				break;
			case 1:
				result = 31;
				break;
			}
			break;
		}

		return result;
	}

	// 페이저 시작 위치(5000)를 기준으로 실제 페이지 인덱스를 구함
	public int toPageIndex(int position) {
		int result = 0;
		if (pageItems != null && pageItems.size() > 0) {
			// Java's % keeps the sign of the dividend, so a negative remainder is moved into
			// range: with three pages, item 4999 gives (-1) % 3 = -1, then 2. With no pages the
			// result is 0.
			result = (position - 5000) % pageItems.size();
			if (result < 0) {
				result = result + pageItems.size();
			}
		}

		return result;
	}

	public CoreBasePage getActivity() {
		return this;
	}

	public int currentSubPage() {
		int position = toPageIndex(pager.getCurrentItem());
		// The array has two entries, one for each page of group 2.
		return selectedSubIndexes[position];
	}

	public void selectSubIndex(int index) {
		if (pageGroup == 2) {
			selectedIndex = index;
			subIndexHandler.sendMessage(subIndexHandler.obtainMessage(0));
		}
	}

	public String[] getItemParts(int index) {
		String strArr[] = null;
		StockData stock = (StockData) currentStocks.get(index);

		strArr = new String[4];
		// A one-character gubun gives [gubun, code, market text]; a longer one is split, so "2X"
		// gives ["2", code, "X"]. The fourth slot stays null.
		if (stock.getGubun().length() == 1) {
			strArr[0] = stock.getGubun();
			strArr[1] = stock.getCode();
			strArr[2] = stock.getMarketText();
		} else {
			strArr[0] = stock.getGubun().substring(0, 1);
			strArr[1] = stock.getCode();
			strArr[2] = stock.getGubun().substring(1, 2);
		}

		return strArr;
	}

	// 기술적 관심주 코드는 Day Trading 코드 7개 뒤에 이어짐
	public int currentItemIndex() {
		int index = 0;
		int page = toPageIndex(pager.getCurrentItem());
		index = currentSubPage();
		if (page == 1) {
			// With sub-index 3 on page 1 the result is 10, which selects "2400".
			index = index + 7;
		}
		return index;
	}

	public boolean matchesCurrentPage(int pageCode) {
		boolean result = false;
		int position = toPageIndex(pager.getCurrentItem());
		switch (pageGroup) {
		case 0:
			// Group 0 accepts any market code.
			result = true;
			break;
		case 1:// 환율/금리/원자재
			switch (position) {
			case 0:// 환율
				// In group 1, page n expects market code 3 + n.
				result = (pageCode == 3);
				break;
			case 1:// 금리
				result = (pageCode == 4);
				break;
			case 2:// 원자재
				result = (pageCode == 5);
				break;
			default:
				result = false;
				break;
			}
			break;
		case 2:// Day Trading/기술적 관심주
			switch (position) {
			case 0:// Day Trading
				// A group-2 reply must carry the code of the selected sub-category; with sub-index
				// 3 on page 0 that is 1400.
				if (subCodes.size() > 0 && pageCode == Integer.parseInt((String) subCodes.get(currentItemIndex()))) {
					result = true;
				}
				break;
			case 1:// 기술적 관심주
				if (subCodes.size() > 0 && pageCode == Integer.parseInt((String) subCodes.get(currentItemIndex()))) {
					result = true;
				}
				break;
			}
			break;
		}

		return result;
	}

}
