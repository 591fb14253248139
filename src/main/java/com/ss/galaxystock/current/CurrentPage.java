/*
 * Shows stocks as a swipeable pager that wraps around, and fetches quote data for whichever stock
 * is in view. onCreate and onRestart read the intent extras and pick mode and screenCode from the
 * group id and the saved page_select preference. They then load stockList from LogDao and either
 * build the pager at position 5000 plus focusIndex or show a not-found popup. Page changes map
 * pager positions back to list indices through toPageIndex, update currentIndex and issue a new
 * request through one NetworkTask, which is cancelled before each replacement. Responses are
 * stored in stockDetail or stockInfo and handed to networkHandler as messages.
 */
package com.ss.galaxystock.current;

import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.OrientationEventListener;
import android.view.View;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.Headerview;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.component.view.WatchListManagePopup;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.SimpleRecord;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class CurrentPage extends BaseActivity
		implements ViewPager.OnPageChangeListener, PopupCloseListener, ReloadEventListener, NetworkEventListener {
	private String logTag = CurrentPage.class.getSimpleName();

	/**
	 * Shared by every instance in the process. acquireBusy returns true only for the call that
	 * changes it from false to true. Any further acquire before releaseBusy gets false.
	 */
	private static boolean sBusy = false;

	public static boolean isBusy() {
		return sBusy;
	}

	public static boolean acquireBusy() {
		if (false == sBusy) {
			sBusy = true;
			return true;
		} else {
			return false;
		}
	}

	public static void releaseBusy() {
		sBusy = false;
	}

	/**
	 * Works like sBusy: acquireReloading succeeds once until releaseReloading clears the flag
	 * again.
	 */
	private static boolean sReloading = false;

	public static boolean isReloading() {
		return sReloading;
	}

	public static boolean acquireReloading() {
		if (false == sReloading) {
			sReloading = true;
			return true;
		} else {
			return false;
		}
	}

	public static void releaseReloading() {
		sReloading = false;
	}

	/**
	 * Set by loadStockPage (and switched to 0 by loadStockList for screenCode 99). Mode 0 skips
	 * the addRecent calls, and only mode 1 makes refreshCurrent send a detail refresh.
	 */
	public int mode = 2;
	/**
	 * Chooses the query in loadStockList: 1 group items, 2 home stocks, 91 alarm stocks, 99 a
	 * single lookup, and anything else the recent list.
	 */
	public int screenCode = 0;
	/**
	 * At most one outstanding request: it is cancelled before a new one is created and again in
	 * onPause.
	 */
	private NetworkTask dataRequest = null;

	LogDao database = null;
	ViewPager pager;
	int pageSelect;
	int[] positions = null;
	private CurrentPagerAdapter2 pagerAdapter;
	/**
	 * Index into stockList, not a pager position. getCurrentGubun, getCurrentCode and
	 * getCurrentName all read through it, so it must stay below the list size.
	 */
	int currentIndex = 0;
	/**
	 * List index shown first; initViews opens the pager at 5000 + focusIndex so that toPageIndex
	 * maps back to it.
	 */
	int focusIndex = 0;
	ArrayList items = null;
	ArrayList stockList = null;

	private Headerview header;

	String groupId = null;
	String gubun = null;
	String codeId = null;
	String positionText = null;

	String titleText = "";
	int titleColor = R.color.current_title_base;

	/**
	 * True when no stock can be shown. The pager is then never built, so every method that touches
	 * pager checks this first.
	 */
	boolean noData = false;
	/**
	 * Set when the main menu opens so that the next onRestart returns without reloading.
	 * onNewIntent clears it.
	 */
	boolean searchPending = false;
	/**
	 * When set, the next onRestart only asks the current detail view to refresh instead of
	 * rebuilding the page.
	 */
	boolean restartPending = false;

	/**
	 * Chosen by loadStockList and applied to the header in initViews, so the list must be loaded
	 * before the views are set up.
	 */
	int headerType = 0;

	public boolean setRestartPending(boolean isRestartPending) {
		return restartPending = isRestartPending;
	}

	public boolean setSearchPending(boolean isSerachPending) {
		return searchPending = isSerachPending;
	}

	public boolean isSearchPending() {
		return searchPending;
	}

	public boolean isRestartPending() {
		return restartPending;
	}

	ListPopupMenu menu;
	OrientationEventListener orientationListener;

	/**
	 * View updates are posted as messages rather than applied directly. setTitle sends 0 to
	 * titleHandler, sendReload sends 0 to reloadHandler and sendRefresh sends 0 to detailHandler.
	 * btnClick sends 0 to searchHandler 100 ms after opening the search screen.
	 */
	private Handler titleHandler = new CurrentPageTitleHandler(this);
	private Handler reloadHandler = new CurrentPageRefreshHandler(this);
	private Handler detailHandler = new CurrentPageUpdateHandler(this);
	private Handler searchHandler = new CurrentPageMessageHandler(this);

	/**
	 * NetworkEvent sends it 0 after storing chart data and 1 after storing stock info.
	 */
	private Handler networkHandler = new CurrentPageDataHandler(this);

	/**
	 * Latest accepted responses, written by NetworkEvent just before the matching networkHandler
	 * message is sent.
	 */
	ChartData stockDetail = null;
	ResponseBuffer stockInfo = null;

	@Override
	public void NetworkEvent(boolean isSuccess, String data) {
	}

	@Override
	public void NetworkEvent(boolean isSuccess, String requestType, String dataType, String query, Object bufferData) {
		// Drops failed calls and any request type other than "1". Data type "1" is stored as
		// ChartData. Data type "4" is stored as ResponseBuffer, after the tail check below. Other
		// data types are ignored.
		ResponseBuffer responseBuffer;

		if (!isSuccess || !requestType.equals("1")) {
			return;
		}

		if (dataType.equals("1")) {
			stockDetail = new ChartData();
			stockDetail = (ChartData) bufferData;
			networkHandler.sendEmptyMessage(0);
		} else if (dataType.equals("4")) {
			responseBuffer = (ResponseBuffer) bufferData;
			// only accept the response for the stock currently shown
			if (responseBuffer.getTail().equals(getCurrentCode())) {
				stockInfo = new ResponseBuffer();
				stockInfo = responseBuffer;
				networkHandler.sendEmptyMessage(1);
			}
		}
	}

	/**
	 * Stores a new StockData built from the argument, not the argument itself, and returns the
	 * index it was given.
	 */
	public int setStockAt(int pageIndex, StockData stock) {
		stockList.set(pageIndex, new StockData(stock));
		return pageIndex;
	}

	/**
	 * The pager holds only a few child pages, each tagged with its Integer pager position. The
	 * method returns the child whose tag matches the current item; a child without an Integer tag
	 * throws.
	 */
	public View findCurrentView(ViewPager viewPager) {
		View view;

		for (int i = 0; i < viewPager.getChildCount(); i++) {
			view = viewPager.getChildAt(i);
			if (viewPager.getCurrentItem() == ((Integer) view.getTag()).intValue()) {
				return view;
			}
		}

		// Falls back to the first child when no tag matches. This is null when the pager has no
		// children, which is why callers null-check the result.
		return viewPager.getChildAt(0);
	}

	/**
	 * These lookups return an empty record or list when initDatabase has not run yet, instead of
	 * failing.
	 */
	public SimpleRecord loadMemo(String gubun, String code) {
		return database == null ? new SimpleRecord() : database.getMemo(gubun, code);
	}

	/**
	 * Must run before loadStockPage, because loadStockList and addRecent use database without a
	 * null check.
	 */
	public void initDatabase() {
		database = new LogDao(this);
		positions = new int[10000];
	}

	@Override
	public void onPageSelected(int position) {
		// currentIndex is updated first because the detail refresh, addRecent and reload all read
		// the current stock through it. An empty list or a missing view raises an index or null
		// exception, which is caught here; the steps after the failing one are then skipped.
		try {
			currentIndex = toPageIndex(pager.getCurrentItem());
			refreshCurrentView();

			// This may be the fallback first child when the new page's view is not laid out yet.
			CurrentView currentView = ((CurrentView) findCurrentView(pager));

			if (currentView != null) {
				currentView.refreshDetailData();
				currentView.applyChartIndex();
				currentView.resumeDetail();
			}

			if (mode != 0) {
				database.addRecent(getCurrentGubun(), getCurrentCode());
			}

			reload();
			if (menuState == 1) {
				// 드래그상태, 페이지가 바뀐 상태.
				menuState = 2;
			} else {
				menuState = 0;
			}
		} catch (IndexOutOfBoundsException e) {
		} catch (NullPointerException e) {}
	}

	@Override
	public void onPageScrolled(int page, float offset, int positionOffsetPixels) {
	}

	/**
	 * Missing extras become group "0" and empty strings, so the later equals and isEmpty checks in
	 * loadStockPage never see null.
	 */
	public void loadIntentExtras(Intent intent) {
		if (intent.getExtras() == null) {
			groupId = "0";
			gubun = "";
			codeId = "";
			positionText = "";
		} else {
			groupId = intent.getExtras().getString("send_intent_g_id");
			if (groupId == null) {
				groupId = "0";
			}

			gubun = intent.getExtras().getString("send_intent_gubun");
			if (gubun == null) {
				gubun = "";
			}

			codeId = intent.getExtras().getString("send_intent_c_id");
			if (codeId == null) {
				codeId = "";
			}

			positionText = intent.getExtras().getString("position");
			if (positionText == null) {
				positionText = "";
			}
		}
	}

	/**
	 * Only the color argument is kept. The update reaches the header through titleHandler.
	 */
	public void setTitle(String title, int color) {
		// the header always shows the fixed current-price label
		titleText = "현재가";
		titleColor = color;
		titleHandler.sendMessage(titleHandler.obtainMessage(0));
	}

	/**
	 * Clears both pending flags, so the next onRestart takes the full reload path with the new
	 * extras.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadIntentExtras(intent);
		setSearchPending(false);
		setRestartPending(false);
	}

	/**
	 * When a drag ends on a different page (menuState 2), scrollHandler gets message 0. The state
	 * is then reset to 0 on every idle.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			setMessageVisible(false);
			if (menuState != 1) {
				if (menuState == 2) {
					// 드래그상태, 페이지가 바뀐 상태.
					scrollHandler.sendMessage(scrollHandler.obtainMessage(0));
				}
			}
			menuState = 0;
		} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			setMessageVisible(true);
			if (menuState == 0) {
				menuState = 1;
			}
		}
	}

	/**
	 * The search button opens screen 1003 and posts a delayed search message. header_back returns
	 * to screen 1 with the current group id, header_back_hot does the same with group "0", and
	 * header_back_list only closes this activity.
	 */
	public void btnClick(View view) {
		SSIntent intent;

		if (view.getId() == com.eltevia.mc.activity.R.id.title_btn_serach) {
			intent = new SSIntent();
			intent.setScreenNo(getPage(), 1003);
			openActivity(intent);
			searchHandler.sendMessageDelayed(searchHandler.obtainMessage(0), 100);
			menu.dismiss();
		} else if (view.getId() == com.eltevia.mc.activity.R.id.title_btn_02) {
			menu.showAtAnchor(view, 1);
		} else if (view.getId() == com.eltevia.mc.activity.R.id.title_btn_03) {
			// Marks the search as pending so the onRestart that follows returning from the menu
			// does nothing.
			mainMenu();
			setSearchPending(true);
		} else if (view.getId() == com.eltevia.mc.activity.R.id.header_back) {
			intent = new SSIntent();
			intent.putExtra("send_intent_g_id", groupId); // 선택한 관심종목 그룹ID 넘김
			intent.putExtra("send_intent_gubun", "");
			intent.putExtra("send_intent_c_id", "");
			intent.setScreenNo(getPage(), 1);
			openActivity(intent);
			this.finish();
		} else if (view.getId() == com.eltevia.mc.activity.R.id.header_back_hot) {
			intent = new SSIntent();
			intent.putExtra("send_intent_g_id", "0");
			intent.putExtra("send_intent_gubun", "");
			intent.putExtra("send_intent_c_id", "");
			intent.setScreenNo(getPage(), 1);
			openActivity(intent);
			this.finish();
		} else if (view.getId() == com.eltevia.mc.activity.R.id.header_back_list) {
			this.finish();
		}
	}

	/**
	 * Writes the value to the page_select preference and returns it unchanged.
	 */
	public int savePageSelect(int pageSelect) {
		PrefUtil.setIntPref(getPage(), "page_select", pageSelect);
		return pageSelect;
	}

	public ArrayList queryInvestorsFor(String gubun, String code) {
		return database == null ? new ArrayList() : database.getInvestorData(gubun, code);
	}

	/**
	 * With page_select 0: group "0" shows the recent list (mode 0), "-1" gives screenCode 91, ""
	 * gives 99, and any other id gives the group list (mode 1, screenCode 1). With a nonzero
	 * page_select, a named group or group "0" with a stock given uses screenCode 2. For example,
	 * group "7" with page_select 0 loads getGroupItems("7", ...).
	 */
	public void loadStockPage() {
		int pageSelect;

		// The preference is read once and reset to 0 below, so it affects only this load.
		pageSelect = getPageSelect();
		if (pageSelect == 0) {
			if (groupId.equals("0")) {
				mode = 0;
				screenCode = 0;
			} else if (groupId.equals("-1")) {
				mode = 2;
				screenCode = 91;
			} else if (groupId.equals("")) {
				mode = 2;
				screenCode = 99;
			} else {
				mode = 1;
				screenCode = 1;
			}
		} else {
			if (groupId.equals("0")) {
				if (gubun.isEmpty() && codeId.isEmpty()) {
					mode = 0;
					screenCode = 0;
				} else {
					mode = 2;
					screenCode = 2;
				}
			} else if (groupId.equals("-1")) {
				mode = 2;
				screenCode = 91;
			} else if (groupId.equals("")) {
				mode = 2;
				screenCode = 99;
			} else {
				mode = 2;
				screenCode = 2;
			}
		}

		// Records the requested stock as recent before loadStockList runs, so the recent list it
		// may read already includes it.
		if (mode != 0) {
			database.addRecent(gubun, codeId);
		}

		loadStockList();
		// The value read is kept so that onRestart can write it back before reloading and take the
		// same branch again.
		this.pageSelect = pageSelect;
		savePageSelect(0);
		if (getStockCount() == 0) {
			noData = true;
		} else {
			// Without a position extra, the loop picks the last entry whose gubun and code both
			// match. If none match, focusIndex keeps its old value (0 on first load).
			if (positionText.isEmpty()) {
				for (int i = 0; i < stockList.size(); i++) {
					if (((StockData) stockList.get(i)).getGubun() != null
							&& ((StockData) stockList.get(i)).getGubun().equals(gubun)
							&& ((StockData) stockList.get(i)).getCode() != null
							&& ((StockData) stockList.get(i)).getCode().equals(codeId)) {
						focusIndex = i;
					}
				}
			} else {
				// A non-numeric position extra throws NumberFormatException here.
				focusIndex = Integer.parseInt(positionText);
			}

			if (getStockCount() == 0) {
				noData = true;
			} else {
				resetTitle();
			}
		}
	}

	/**
	 * The scroll message container is shown only on the page matching the current pager item while
	 * dragging, and hidden on every other child.
	 */
	public void setMessageVisible(boolean isVisible) {
		View view;

		for (int i = 0; i < pager.getChildCount(); i++) {
			view = pager.getChildAt(i);
			if (pager.getCurrentItem() == ((Integer) view.getTag()).intValue()) {
				if (isVisible) {
					view.findViewById(com.eltevia.mc.activity.R.id.mypage_scrollmassage_container).setVisibility(View.VISIBLE);
				} else {
					view.findViewById(com.eltevia.mc.activity.R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
				}
			} else {
				view.findViewById(com.eltevia.mc.activity.R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
			}
		}
	}

	public ArrayList loadDaily(String gubun, String code) {
		return database == null ? new ArrayList() : database.getDailyData(gubun, code);
	}

	public ArrayList loadNews(String gubun, String code) {
		return database == null ? new ArrayList() : database.getNewsData(gubun, code);
	}

	/**
	 * The default case comes first but still applies only to values not listed. For screenCode 99
	 * with an unknown stock, noData is set and stockList is left unchanged. Otherwise the method
	 * switches to the recent-list mode so that later reloads load that list.
	 */
	public void loadStockList() {
		switch (screenCode) {
		default:
			stockList = database.getRecentItems();
			headerType = 32;
			break;
		case 1:
			int sort = PrefUtil.getIntPref(getPage(), "sort_index");
			// Only sort_index 1 passes true as the order flag.
			boolean order = sort == 1;

			stockList = database.getGroupItems(groupId, sort, order);
			headerType = 31;
			break;

		case 2:
			stockList = database.queryHomeStocks();
			headerType = 33;
			break;

		case 91:
			stockList = database.queryAlarmStocks();
			headerType = 33;
			break;

		case 99:
			if (database.findStock(gubun, codeId) == null) {
				noData = true;
				break;
			}
			database.addRecent(gubun, codeId);
			mode = 0;
			screenCode = 0;
			stockList = database.getRecentItems();
			headerType = 32;
			break;
		}
	}

	/**
	 * Returns four strings, with slot 3 left for the caller to fill. A one-character gubun is used
	 * whole, with the market text in slot 2. A longer gubun is split: "21" gives slot 0 "2" and
	 * slot 2 "1". An empty gubun throws.
	 */
	public String[] getStockFields(int pageIndex) {
		StockData stock = (StockData) stockList.get(pageIndex);
		String[] items = new String[4];

		if (stock.getGubun().length() == 1) {
			items[0] = stock.getGubun();
			items[1] = stock.getCode();
			items[2] = stock.getMarketText();
		} else {
			items[0] = stock.getGubun().substring(0, 1);
			items[1] = stock.getCode();
			items[2] = stock.getGubun().substring(1, 2);
		}
		return items;
	}

	/**
	 * The listener is disabled right away when the device cannot report orientation.
	 */
	public void initOrientation() {
		orientationListener = new PageOrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
		if (orientationListener != null && !orientationListener.canDetectOrientation()) {
			orientationListener.disable();
		}
	}

	/**
	 * Same request as requestCurrentData, but the caller supplies the chart index in slot 3.
	 */
	public void requestStock(int showTR) {
		if (!noData) {
			String[] fields = getStockFields(toPageIndex(pager.getCurrentItem()));

			fields[3] = showTR + "";
			if (dataRequest != null) {
				CommonUtil.cancelRequest(dataRequest);
			}
			dataRequest = new NetworkTask(this, mUIHandler);
			dataRequest.setRequestType(303);
			dataRequest.setEventListener(this);
			dataRequest.requestNetwork("1", fields[0], fields[1], fields[2], fields[3]);
		}
	}

	public boolean isFavorite(String gubun, String code) {
		return database.isWatched(gubun, code);
	}

	// pager positions start at 5000 so the list can wrap in both directions
	public int toPageIndex(int position) {
		int pageIndex;

		if (stockList != null && stockList.size() > 0) {
			// Java's % can be negative, so it is corrected upward. With 3 stocks, position 4999
			// gives -1 % 3 = -1, then 2 (the last stock); position 5004 gives 1.
			pageIndex = (position - 5000) % stockList.size();
			if (pageIndex < 0) {
				pageIndex += stockList.size();
			}
		} else {
			pageIndex = 0;
		}

		return pageIndex;
	}

	public CurrentPage getPage() {
		return this;
	}

	public ArrayList getStockList() {
		return stockList;
	}

	/**
	 * These read stockList at currentIndex without bounds checks; an empty list throws
	 * IndexOutOfBoundsException.
	 */
	public String getCurrentGubun() {
		return ((StockData) getStockList().get(currentIndex)).getGubun();
	}

	public String getCurrentCode() {
		return ((StockData) getStockList().get(currentIndex)).getCode();
	}

	public String getCurrentName() {
		return ((StockData) getStockList().get(currentIndex)).getCodeName();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public int getPageSelect() {
		return PrefUtil.getIntPref(getPage(), "page_select");
	}

	public void resetTitle() {
		setTitle(titleText, R.color.current_title_base);
	}

	/**
	 * Picks the codes of the wrapped neighbours around currentIndex. For example, with 3 stocks
	 * and currentIndex 0, the previous is index 2 and the next is index 1.
	 */
	protected void refreshCurrentView() {
		String codePrev;
		String codeNext;
		String codeCurr;

		if (getStockList() == null || getStockList().size() >= 2) {
			if (currentIndex == 0) {
				codePrev = ((StockData) getStockList().get(getStockList().size() - 1)).getCode();
				if (currentIndex == getStockList().size() - 1) {
					codeNext = ((StockData) getStockList().get(getStockList().size() - 1)).getCode();
				} else {
					codeNext = ((StockData) getStockList().get(currentIndex + 1)).getCode();
				}
			} else {
				if (currentIndex == getStockList().size() - 1) {
					codeNext = ((StockData) getStockList().get(0)).getCode();
					if (getStockList().size() - 1 > 0) {
						codePrev = ((StockData) getStockList().get(currentIndex - 1)).getCode();
					} else {
						codePrev = ((StockData) getStockList().get(0)).getCode();
					}
				} else {
					if (getStockList().size() - 1 > 0) {
						codePrev = ((StockData) getStockList().get(currentIndex - 1)).getCode();
					} else {
						codePrev = ((StockData) getStockList().get(0)).getCode();
					}
					codeNext = ((StockData) getStockList().get(currentIndex + 1)).getCode();
				}
			}
			codeCurr = ((StockData) getStockList().get(currentIndex)).getCode();

			if (!codeCurr.equals(codePrev)) {
				codeCurr.equals(codeNext);
			}
		}
	}

	/**
	 * Calls stopDetail on the visible page, which asks its detail view to open the stock activity.
	 */
	public void refreshCurrentView2() {
		CurrentView view = (CurrentView) findCurrentView(pager);
		if (view != null) {
			view.stopDetail();
		}
	}

	@Override
	public void onClickReloadEvent() {
		reload();
	}

	/**
	 * Extras and the database must be ready before loadStockPage. When no stock is found, the
	 * popup replaces the layout, and closing it finishes the activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initOrientation();
		initDatabase();
		loadIntentExtras(getIntent());
		loadStockPage();

		// setContentView must precede initViews, because initViews finds the header and pager in
		// that layout.
		if (noData) {
			showNotFoundPopup();
		} else {
			setContentView(R.layout.current_layout);
			initViews();
			setupLayout();
		}
	}

	/**
	 * Any popup reporting to this activity ends it, whatever its id or result.
	 */
	@Override
	public void onCustomPopupClose(int id, int result) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		orientationListener.disable();
	}

	/**
	 * Cancels the in-flight request so its response does not arrive while paused; onResume issues
	 * a fresh one.
	 */
	@Override
	protected void onPause() {
		if (dataRequest != null) {
			CommonUtil.cancelRequest(dataRequest);
		}
		super.onPause();
	}

	/**
	 * A pending search returns with nothing else done, and a pending restart only refreshes the
	 * current detail. In every other case the list is cleared and the whole page is rebuilt from
	 * the saved extras.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		if (isSearchPending()) {
			setSearchPending(false);
			return;
		} else if (isRestartPending()) {
			setRestartPending(false);
			CurrentView view = (CurrentView) findCurrentView(pager);
			if (view != null) {
				view.clearDetail();
			}
			return;
		}

		// Restores the page_select preference that loadStockPage reset, so the rebuild picks the
		// same mode and screen.
		if (pageSelect != 0) {
			savePageSelect(pageSelect);
		}
		clearStockList();
		loadStockPage();

		if (noData) {
			showNotFoundPopup();
		} else {
			setContentView(R.layout.current_layout);
			initViews();
			setupLayout();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestCurrentData();
	}

	/**
	 * Sets up the header type, the pager adapter and listener, and the two-item popup menu.
	 */
	public void initViews() {
		header = (Headerview) findViewById(com.eltevia.mc.activity.R.id.header_layout);
		header.setHeaderType(headerType);

		pager = (ViewPager) findViewById(com.eltevia.mc.activity.R.id.pager);
		pagerAdapter = new CurrentPagerAdapter2(this, getApplicationContext());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		// Starting near the middle of the wrapped position range leaves room to swipe both ways.
		// 5000 + focusIndex maps back to focusIndex.
		pager.setCurrentItem(5000 + focusIndex);

		ArrayList menuButtons = new ArrayList();

		for (int i = 0; i < 2; i++) {
			// The menu labels are looked up by resource name, current_menu_item_0 and
			// current_menu_item_1.
			menuButtons.add(getString(getResources().getIdentifier("current_menu_item_" + i, "string", getPackageName())));
		}

		menu = new ListPopupMenu(this, menuButtons, com.eltevia.mc.activity.R.layout.menu_sub, new PageItemClickListener(this));
	}

	public int getStockCount() {
		return stockList != null ? stockList.size() : 0;
	}

	public void sendReload() {
		reloadHandler.sendMessage(reloadHandler.obtainMessage(0));
	}

	public void clearStockList() {
		stockList.clear();
	}

	public void setupLayout() {
	}

	public void showDetailPopup() {
		WatchListManagePopup watchEditPopup = new WatchListManagePopup(this, this.getCurrentCode(), this.getCurrentGubun(), this.getCurrentName());
		watchEditPopup.setOnResultListener(new PageVisibilityListener(this));
		watchEditPopup.show();
	}

	public void showNotFoundPopup() {
		PopupDialog popup = new PopupDialog(this);
		popup.initPopup("알림", "종목이 존재하지 않습니다.", "확인", 0);
		popup.setOnPopupClickListener(this);
		popup.show();
	}

	/**
	 * The noData guard also protects the pager, which is null when no layout was set. Slot 3
	 * carries the chart index from the visible page, or 4 when no page view is found.
	 */
	public void requestCurrentData() {
		if (!noData) {
			String[] fields = getStockFields(toPageIndex(pager.getCurrentItem()));
			CurrentView view = ((CurrentView) findCurrentView(pager));

			if (view == null) {
				String key = fields[0] + fields[2];
				if (key.equals("10") || key.equals("11") || key.equals("20")) {
					fields[3] = "4";
				} else {
					fields[3] = "4";
				}
			} else {
				fields[3] = view.getChartIndex() + "";
			}

			if (dataRequest != null) {
				CommonUtil.cancelRequest(dataRequest);
			}
			
			dataRequest = new NetworkTask(this, mUIHandler);
			dataRequest.setRequestType(303);
			dataRequest.setEventListener(this);

			dataRequest.requestNetwork("1", fields[0], fields[1], fields[2], fields[3]);
		}
	}

	/**
	 * Updates the favourite icon on the visible page; only in mode 1 is a detail refresh also
	 * posted.
	 */
	public void refreshCurrent() {
		((CurrentView) findCurrentView(pager)).invalidateDetail();
		if (mode == 1) {
			sendRefresh();
		}
	}

	public void reload() {
		requestCurrentData();
	}

	/**
	 * Removes the stock at the current list index. An emptied list switches to the not-found
	 * popup.
	 */
	public void removeCurrentStock() {
		int currentPage;
		int dataIndex;
		StockData stock;
		View view;

		currentPage = pager.getCurrentItem();
		dataIndex = toPageIndex(pager.getCurrentItem());
		stock = (StockData) stockList.get(dataIndex);
		stockList.remove(dataIndex);
		if (stockList.size() == 0) {
			noData = true;
			showNotFoundPopup();
		} else {
			view = findCurrentView(pager);
			pager.removeView(view);
			// Adding the new size keeps the same list index. With 4 stocks at position 5002 (index
			// 2), removal leaves 3, and 5005 maps to (5005 - 5000) % 3 = 2, the stock that moved
			// into that slot.
			pager.setCurrentItem(currentPage + stockList.size());
		}
	}

	public void sendRefresh() {
		detailHandler.sendMessage(detailHandler.obtainMessage(0));
	}

	/**
	 * Receives message 0 from onPageScrollStateChanged when a drag has settled on a new page.
	 */
	private Handler scrollHandler = new CurrentPageRedrawHandler(this);
	private Handler stockHandler = new CurrentPageReloadHandler(this);
	/**
	 * 0 means idle, 1 means dragging, and 2 means the page changed during the drag. Dragging from
	 * 0 sets 1, onPageSelected turns 1 into 2 (and anything else into 0), and idle resets to 0.
	 */
	public int menuState = 0;
}
