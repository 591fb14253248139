/*
 * Runs a screen of four swipeable stock-list pages and drives each page's server requests and
 * screen updates. Page views are bound in bindItem, and requests go out from requestData,
 * onListAction and the menu callbacks. Every request cancels the task held through getUserInfo and
 * registers a new NetworkTask with setUserInfo, so only the latest request is tracked. Replies
 * come back through onNetworkEvent, which stores them with base-class setters and then calls
 * sendScroll, sendRefresh or sendTitleUpdate. The updateList, updateDetail and updateChart methods
 * read that stored data back into the page views. firstTabIndex and secondTabIndex pick the
 * entries used from the parallel title and code lists for pages 0 and 1.
 */
package com.ss.galaxystock.market.stocks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.log.LogManager;
import com.ss.galaxystock.component.view.WatchListManagePopup;
import com.ss.galaxystock.component.view.MenuPopup;
import com.ss.galaxystock.market.core.PageBuilder;
import com.ss.galaxystock.market.core.StockDetailListener;
import com.ss.galaxystock.market.core.StockListListener;
import com.ss.galaxystock.market.core.StockListView;
import com.ss.galaxystock.market.core.StockPagerActivity;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.chart.UpdateInfo;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class TechPage extends StockPagerActivity implements PageBuilder,
		StockListListener, StockDetailListener {

	/**
	 * Tag passed to debugSocket32 logging throughout this class.
	 */
	final String tag = TechPage.class.getSimpleName();

	/*----------------------------------------------
	 * local members
	 -----------------------------------------------*/
	
	ArrayList titles0 = null;
	/**
	 * Parallel to titles0: the same index picks a title and its request code. For example,
	 * firstTabIndex 2 gives the third title and code "2300".
	 */
	private ArrayList codes0 = null; 
	/**
	 * Dropdown for page 0 built from titles0; onClickCombo shows it only while page 0 is current.
	 */
	MenuPopup comboPrimary;
	/**
	 * Selected entry in titles0/codes0 for page 0, reset to 0 in onCreate and in updateTitle
	 * unless a start combo index is pending.
	 */
	int firstTabIndex;
	
	/**
	 * Seven entries, kept in the same order as codes1 and the menu numbers used in requestData.
	 */
	ArrayList titles1 = null;
	private ArrayList codes1 = null;
	MenuPopup comboSecondary;
	/**
	 * Selected entry in titles1/codes1 for page 1; handled like firstTabIndex.
	 */
	int secondTabIndex;


	/**
	 * When true, requestData sends a request with no key even if the list already has rows;
	 * requestData sets it back to false after its switch.
	 */
	boolean isLoading = false;
	/**
	 * Read from the "view_mode" preference in onCreate and onNewIntent and written back in
	 * onPause. onCreate and onResume reset the preference to 0, so a value only carries from a
	 * pause to the next create or new intent.
	 */
	private int viewMode = 0;
	int pendingIndex = 0;
	/**
	 * Code from the last detail reply to a send type "8" or "9" request.
	 */
	String detailCode = null;

	/*----------------------------------------------
	 * local methods
	 -----------------------------------------------*/
	private void log(String s) {
		// Every message gets the "TP2/" prefix under the "CBP2" tag.
		DebugLog.debugTagged("CBP2", "TP2/" + s);
	}


	@Override
	public StockPagerActivity getActivity() {
		return getPage();
	}

	public TechPage getPage() {
		return this;
	}


	protected void onFocusGained() {
		// Reports a focus gain to the base class as if the window had gained focus.
		super.onWindowFocusChanged(true);
	}

	@Override
	public void onStart2() {
		// Cancels any running task before registering its replacement, so a late reply from the
		// old request is not delivered as well.
		NetworkTask task = getUserInfo();
		if(task != null)CommonUtil.cancelTask(task);

		// Left empty, unlike onMenuSelected and onPairSelected, which fill in version and notice
		// fields before the same send type "10".
		UpdateInfo df = new UpdateInfo();		
		NetworkTask t = setUserInfo(new NetworkTask(this, mUIHandler));
		t.setEventListener(this);
		setMenuNo("A5220");
		t.setAccountNo(getMenuNo());
		t.setServerMark("2");
		t.setStockGuruParam(df);
		// Selector "2" on send type "10" with server mark "2"; onMenuSelected uses selector "0"
		// and onPairSelected uses "1".
		t.requestNetwork("10", "2", null, null);
		
		setRequesting(true);
		log("onRequestDataTOP10 :: ");
	}

	@Override
	public void onTabSelected(int selIndex) {
	}

	@Override
	public void bindItem(int viewIndex, int pageIndex, View view, boolean infinite) {
		// viewIndex picks one of four layouts. The two hint labels name the neighbouring pages as
		// a ring: page 0 shows page 3 and page 1, and page 3 shows page 2 and page 0.
		log("onBuildItem :: index = " + viewIndex + ", position = " + pageIndex + ", front=" + infinite);

		try {
			StockListView listView = ((StockListView)view);
			switch(viewIndex) {
			case 0:
				listView.init(this, getPage(), pageIndex);
				// Needs titles0 filled by onCreate; an index outside the list throws, and the
				// catch below absorbs it.
				listView.setDetailItem(firstTabIndex, (String)titles0.get(firstTabIndex));
				((TextView)view.findViewById(R.id.mypage_massage_pre)).setText("투자자\n클럽");
				((TextView)view.findViewById(R.id.mypage_massage_next)).setText("Day\nTrading");
				break;
			case 1:
				listView.init(this, getPage(), pageIndex);
				listView.setDetailItem(secondTabIndex, (String)titles1.get(secondTabIndex));
				((TextView)view.findViewById(R.id.mypage_massage_pre)).setText("기술적\n관심주");
				((TextView)view.findViewById(R.id.mypage_massage_next)).setText("대가들의\n가치주");
				break;				
			case 2:
				// Start values are read once and then cleared, so a later rebind of the same page
				// does not apply them again. A start tab of -1 means none and is not cleared.
				if(infinite) {
					int startTab = getDefaultTab();
					if(startTab > -1) clearStartTab();
					String startAction = getStartItem();
					if(!startAction.isEmpty()) clearStartItem();
					// Element 0 is the code and element 1 the name; the code is cleared only when
					// non-empty.
					String[] startCode = getCodeAndName();
					String code = startCode[0];
					String name = startCode[1];
					if(!code.isEmpty())
						clearItemCode();
					listView.init(this, getPage(), pageIndex, startTab, startAction, code, name);
				}
				else
					listView.init(this, getPage(), pageIndex);
				((TextView)view.findViewById(R.id.mypage_massage_pre)).setText("Day\nTrading");
				((TextView)view.findViewById(R.id.mypage_massage_next)).setText("투자자\n클럽");
				break;
			case 3:
				if(infinite) {
					int startTab = getDefaultTab();
					if(startTab > -1) clearStartTab();
					// Page 3 takes only a start tab, with an empty action and no code.
					listView.init(this, getPage(), pageIndex, startTab, "");
				}
				else
					listView.init(this, getPage(), pageIndex);
				((TextView)view.findViewById(R.id.mypage_massage_pre)).setText("대가들의\n가치주");
				((TextView)view.findViewById(R.id.mypage_massage_next)).setText("기술적\n관심주");
				break;
			}
		} catch(Exception e) {
			// A failed cast or a missing title is swallowed here, and the hint visibility below is
			// still set.
			e.printStackTrace();
		}

		// Hints are hidden on the page the pager is showing and shown on the pages beside it.
		if(getPagerPosition() == pageIndex)
			view.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
		else
			view.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.VISIBLE);
	}

	@Override
	public void requestData(int pageIndex, StockListView view) {

		// Any running request is cancelled first. If the row count can't be read, size stays 0,
		// which forces a request without a key below.
		log("onRequestData :: pos = " + pageIndex);

		NetworkTask task = getUserInfo();
		if(task != null)CommonUtil.cancelTask(task);

		int size = 0;
		try {
			size = view.getDataCount();
		} catch(Exception e) {
			e.printStackTrace();
		}

		// Maps the pager position to one of the four screens, so the case numbers match bindItem's
		// view indexes.
		switch(getPageIndex(pageIndex)) {
		case 0: // 기술적 관심주
			DebugLog.debugSocket32(tag, "onRequestData() 1");
			String a0 = (String)codes0.get(firstTabIndex);
			// Parallel to codes0. For example, firstTabIndex 1 sends code "2200" under menu
			// "A5010". An out-of-range index leaves the previous menu number in place.
			ArrayList<String> menu_no0 = new ArrayList<String>(Arrays.asList("A5000", "A5010", "A5020", "A5030", "A5040", "A5050"));
			if(firstTabIndex >= 0 && firstTabIndex < menu_no0.size()) 
				setMenuNo(menu_no0.get(firstTabIndex));
			// No rows or a forced load sends a request with no key. Otherwise a copy of the shown
			// rows goes with the task, and the current stock's code is passed as the key.
			if(isLoading || size <= 0) {
				NetworkTask t = setUserInfo(new NetworkTask(this, mUIHandler));
				t.setEventListener(this);
				t.setAccountNo(getMenuNo());
				t.setServerMark("0");
				t.setOnlyMine(true);
				t.requestNetwork("9", a0, "0", null, null);
			}
			else {
				NetworkTask t = setUserInfo(new NetworkTask(this, mUIHandler));
				t.setEventListener(this);
				t.setAccountNo(getMenuNo());
				t.setServerMark("0");
				t.setOnlyMine(true);
				t.addItems(new ArrayList<StockData>(view.getDatas()));
				t.requestNetwork("9", a0, "0", view.getStockData().getCode(), null);
			}
			log("onRequestData :: 기술적관심주... ");
			break;
		case 1:		// 데이트레이딩
			String b0 = (String)codes1.get(secondTabIndex);
			// Same pattern as page 0 with send type "8" and server mark "1". For example,
			// secondTabIndex 6 sends "1700" under "A5160".
			ArrayList<String> menu_no1 = new ArrayList<String>(Arrays.asList("A5100", "A5110", "A5120", "A5130", "A5140", "A5150", "A5160"));
			if(secondTabIndex >= 0 && secondTabIndex < menu_no1.size()) 
				setMenuNo(menu_no1.get(secondTabIndex));
			if(isLoading || size <= 0) {
				NetworkTask t = setUserInfo(new NetworkTask(this, mUIHandler));
				t.setEventListener(this);
				t.setAccountNo(getMenuNo());
				t.setOnlyMine(true);
				t.setServerMark("1");
				t.requestNetwork("8", b0, "0", null, null);
			}
			else {
				NetworkTask t = setUserInfo(new NetworkTask(this, mUIHandler));
				t.setEventListener(this);
				t.setAccountNo(getMenuNo());
				t.setServerMark("1");
				t.setOnlyMine(true);
				t.addItems(new ArrayList<StockData>(view.getDatas()));
				t.requestNetwork("8", b0, "0", view.getStockData().getCode(), null);
			}
			log("onRequestData :: 데이트레이딩... ");
			break;
		case 2:		// 대가들의 가치주
			try {
				// The view's current item value rides in the version field. On tab 1 the find code
				// is added in the notice field.
				UpdateInfo df = new UpdateInfo();
				df.setVersion(view.getCurrentItemValue());
				// Tabs 3 and -1 return inside the try, so no request is sent and the isLoading
				// reset and setRequesting after the switch are skipped.
				if(view.getCurrentTab() == 1)
					df.setNoticeUrl(view.getFindCode());
				else if(view.getCurrentTab() == 3)
					return;
				else if(view.getCurrentTab() == -1)
					return;
				NetworkTask t = setUserInfo(new NetworkTask(this, mUIHandler));
				t.setEventListener(this);
				t.setAccountNo(getMenuNo());
				t.setServerMark("2");
				t.setStockGuruParam(df);
				// The tab number becomes the selector; tab 2, for example, sends "2".
				t.requestNetwork("10", String.valueOf(view.getCurrentTab()), null, null);
				log("onRequestData :: 대가들의가치주..., tab=" + view.getCurrentTab() + ", item=" + view.getCurrentItemValue() + ", find=" + view.getFindCode());
			} catch(Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				// Same early return as page 2, for tabs 3 and -1; other tabs send send type "11"
				// with the tab as selector.
				if(view.getCurrentTab() == 3)
					return;
				else if(view.getCurrentTab() == -1)
					return;
				NetworkTask t = setUserInfo(new NetworkTask(this, mUIHandler));
				t.setEventListener(this);
				t.setAccountNo(getMenuNo());
				t.setServerMark("3");
				t.requestNetwork("11", String.valueOf(view.getCurrentTab()), null, null);
				log("onRequestData :: 투자자클럽..., tab=" + view.getCurrentTab());
			} catch(Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// Reached only when no case returned early; clears the forced load and marks a request as
		// in progress.
		isLoading = false;
		setRequesting(true);
	}

	@Override
	public void setItemData(int pageIndex, StockData data) {
		// The pending-operation count is raised and lowered around the update. The catch lets the
		// decrement run even if the cast or the update throws.
		incrementPendingOps();
		try {
			
			StockListView view = (StockListView)getPageView(pageIndex);
			if(view != null)
				view.updateSocketData(data, false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		decrementPendingOps();
	}

	@Override
	public void onCodeSelected(int pageIndex, String code) {
	}

	@Override
	public void onCodeAction(int pageIndex, String gId, String cId) {
		// Each click handler here starts with this check and mark, so a second tap soon after the
		// first is ignored.
		if(isRecentClick()) return;
		markClickTime();
		// Opens screen 2001 with an empty group id, the given type in "gubun" and cId.
		SSIntent mIntent = new SSIntent();
		mIntent.putExtra("send_intent_g_id", "");
		mIntent.putExtra("send_intent_gubun", gId);
		mIntent.putExtra("send_intent_c_id", cId);
		mIntent.setScreenNo(getPage(), 2001);
		openActivity(mIntent);
	}

	@Override
	public void onListAction(int pageIndex, String code, ArrayList list) {
		// Uses the caller's list and code as the key instead of reading them from the view. Only
		// pages 0 and 1 send anything, yet the new task still replaces the old one and the
		// requesting flag is still set.
		log("onRequestData :: code = " + code + ", list=" + list.size());
		
		NetworkTask task = getUserInfo();
		if(task != null)CommonUtil.cancelTask(task);

		NetworkTask t = setUserInfo(new NetworkTask(this, mUIHandler));
		t.setEventListener(this);
		t.setEventListener(this);
		t.setAccountNo(getMenuNo());
		switch(getPageIndex(pageIndex)) {
		case 0: // 기술적 관심주
			DebugLog.debugSocket32(tag, "onRequestData() 0 size:"+list.size());
			// The code comes from the page's current tab, as in requestData; the menu number is
			// whatever was last set.
			String a0 = (String)codes0.get(firstTabIndex);

			// 기술적 관심주 요청
			t.setServerMark("0");
			t.setOnlyMine(true);
			t.addItems(new ArrayList<StockData>(list));
			t.requestNetwork("9", a0, "0", code, null);

			log("onRequestData :: 기술적관심주... ");
			break;
		case 1:		// 데이트레이딩
			String b0 = (String)codes1.get(secondTabIndex);
			
			t.setServerMark("1");
			t.setOnlyMine(true);
			t.addItems(new ArrayList<StockData>(list));
			t.requestNetwork("8", b0, "0", code, null);

			log("onRequestData :: 데이트레이딩... ");

			break;
		}
		setRequesting(true);
	}

	@Override
	public void onMenuSelected(String code) {
		NetworkTask task = getUserInfo();
		if(task != null)CommonUtil.cancelTask(task);

		UpdateInfo df = new UpdateInfo();
		df.setVersion(code);
		NetworkTask t = setUserInfo(new NetworkTask(this, mUIHandler));
		t.setEventListener(this);
		setMenuNo("A5200");
		t.setAccountNo(getMenuNo());
		t.setServerMark("2");
		t.setStockGuruParam(df);
		t.requestNetwork("10", "0", null, null);
		setRequesting(true);
		log("onRequestDataChoice :: " + code);
	}

	@Override
	public void onPairSelected(String period, String mode) {
		NetworkTask task = getUserInfo();
		if(task != null)CommonUtil.cancelTask(task);

		UpdateInfo df = new UpdateInfo();
		df.setVersion(period);
		df.setNoticeUrl(mode);
		NetworkTask t = setUserInfo(new NetworkTask(this, mUIHandler));
		t.setEventListener(this);
		setMenuNo("A5210");
		t.setAccountNo(getMenuNo());
		t.setServerMark("2");
		t.setStockGuruParam(df);
		t.requestNetwork("10", "1", null, null);
		setRequesting(true);
		log("onRequestDataView :: " + period + ", " + mode);
	}

	@Override
	public void onTripleSelected(String name, String date, String description) {
		if(isRecentClick()) return;
		markClickTime();
		WatchListManagePopup dialog = new WatchListManagePopup(this, name, date, description);
		dialog.setOnResultListener(new TechPageToggleListener(this));
		dialog.show();
	}

	@Override
	public void onFlagSelected(String name, String link, final String code, final boolean favorite) {
		if(isRecentClick()) return;
		markClickTime();
		SSIntent mIntent = new SSIntent();
		mIntent.setScreenNo(this, 1003);		        
		mIntent.putExtra("send_intent_tech_dega", code);
		if(favorite)
			mIntent.putExtra("send_intent_tech", 2);
		else
			mIntent.putExtra("send_intent_tech", 1);
		openActivity(mIntent);
	}

	@Override
	public void onNetworkEvent(boolean success, String sendType, String receiveType, String rawData, Object data) {
		if (!sendType.equals("9") &&
				!sendType.equals("10") &&
				!sendType.equals("8") &&
				!sendType.equals("11")	) {
			log("NetworkEvent :: 잘못된 프로토콜 충돌!!!");
			return;
		}

		// Receive type "0" carries a list, "1" a single item's chart detail and "4" the item's
		// chart (daily prices). An empty list returns at once, so the page keeps whatever it was
		// last showing.
		if (receiveType.equals("0")) {
			ListDataSet listData = (ListDataSet) data;
			if (listData.getRecords().size() == 0)
				return;
			
			setStockItem((ListDataSet) data);
			sendScroll();
			// Handling beyond storing the list runs only while the page is visible and a request
			// manager exists; it then queues message 101 after 500 ms.
			if(visible && mRequestManager != null) {
				
				ArrayList<StockData> copyItems = EntityConverter.copyItems(listData);
				int currentPageIndex = getPageIndex(currentPage);
				DebugLog.debugSocket32(tag, "list received size: " + copyItems.size());
				if(currentPageIndex == 0 || currentPageIndex == 1) {
					// On pages 0 and 1, a single-row reply does not replace a stored list. With 20
					// rows stored, a 1-row reply keeps the 20, but the first reply is always kept.
					if(copyItems.size() > 1 || pageItems == null) {
						pageItems = copyItems;
						listHandler.sendEmptyMessageDelayed(101, 500);
					}
				} else {
					StockListView view = (StockListView)getPageView(currentPageIndex);
					// On the other pages every list replaces pageItems, except on page 3 while its
					// view shows tab 2.
					if(currentPageIndex != 3 || view == null || view.getCurrentTab() != 2) {
						pageItems = copyItems;
						listHandler.sendEmptyMessageDelayed(101, 500);
					}
				}
			}
		} else if (receiveType.equals("1")) {
			// Detail replies are stored, and the page is then asked to refresh.
			ChartData cd = (ChartData)data;
			setItemInfo(cd);
			sendRefresh();
			
			if (sendType.equals("9") || 
					sendType.equals("8") ) {
				detailCode = cd.getText12();
			} else if(sendType.equals("10")) {
				DebugLog.debugSocket32(tag, "detail code: " + cd.getText12());
				DebugLog.debugSocket32(tag, "detail name: " + cd.getText25());
				// For send type "10", pageItems becomes a one-row list holding only the detail's
				// code, queued like a list reply.
				pageItems = new ArrayList<StockData>();
				StockData sd = new StockData();
				sd.setCode(cd.getText12());
				pageItems.add(sd);
				listHandler.sendEmptyMessageDelayed(101, 500);
			}
			
		}
		else if (receiveType.equals("4")) {
			ResponseBuffer rb = (ResponseBuffer) data;
			// Chart data is stored, and a title update is then requested.
			setGroupInfo((ResponseBuffer) data);
			sendTitleUpdate();
		}
	}

	@Override
	public void reloadItem(int pageIndex) {		
	}

	@Override
	public void onNeedRefresh() {
	}

	@Override
	public void updateList(int pageIndex) {
		// Copies the stored list and completes it from the database. Names of "-" are replaced by
		// the database name, and each row gets extra info for its market type. The unit is the
		// market type when the database has a unit for it, and empty otherwise.
		log("onUpdateList :: ");
		incrementPendingOps();
		ArrayList<StockData> list = EntityConverter.copyItems(getStockItem());
		
		getDatabase().fillItems(list);
		for(StockData data:list) {
			if("-".equals(data.getCodeName())) {
				data.setCodeName(getDatabase().getCodeName(data.getCode()));
			}
			String marketType = getDatabase().getMarketType(data.getCode());
			data.setExtraInfo03(getDatabase().getStockInfo(marketType,data.getCode()).getValue());
			if(getDatabase().hasMarketUnit(marketType, data.getCode()))
				data.setUnit(new String(marketType));
			else
				data.setUnit(new String(""));
		}
		
		try {
			((StockListView)getPageView(pageIndex)).setListData(list, false);
			
			// Clearing before saving leaves the database holding only the latest list. An empty
			// list leaves the earlier saved rows untouched.
			if(list.size()>0){
				getDatabase().clearItems();
				getDatabase().saveItems(list);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		decrementPendingOps();
	}

	@Override
	public void onStop2() {
		NetworkTask task = getUserInfo();
		if(task != null)CommonUtil.cancelTask(task);

		NetworkTask t = setUserInfo(new NetworkTask(this, mUIHandler));
		t.setEventListener(this);
		setMenuNo("A5300");
		t.setAccountNo(getMenuNo());
		t.setServerMark("3");
		t.requestNetwork("11", "0", null, null);
		setRequesting(true);
		log("onRequestDataToday :: ");
	}

	@Override
	public void updateTitle(int pageIndex) {
		DebugLog.debugSocket32(tag, "onUpdateTitle");
		log("onUpdateTitle :: pos = " + pageIndex);

		String title = "";
		int screenId = getPageIndex(pageIndex);
		switch(screenId) {
		case 0:
			setGnbMenu(new int[]{R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now, R.drawable.gnb_btn_noti});
			int tabIndex0 = getStartComboIndex();
			if(tabIndex0 > -1) {
				firstTabIndex = tabIndex0;
				clearStartCombo();
			}
			else {
				try {
					StockListView view = (StockListView)getPageView(pageIndex);
					firstTabIndex = 0;
					view.setDetailItem(firstTabIndex, (String)titles0.get(firstTabIndex));
				} catch(Exception e) {
				}
			}
			title = "기술적 관심주";
			break;
		case 1:
			setGnbMenu(new int[]{R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now, R.drawable.gnb_btn_noti});
			int tabIndex1 = getStartComboIndex();
			if(tabIndex1 > -1) {
				secondTabIndex = tabIndex1;
				clearStartCombo();
			}
			else {
				try {
					StockListView view = (StockListView)getPageView(pageIndex);
					secondTabIndex = 0;
					view.setDetailItem(secondTabIndex, (String)titles1.get(secondTabIndex));
				} catch(Exception e) {
				}
			}
			title = "Day Trading";
			break;
		case 2:		// 대가들의 가치주
			setGnbMenu(new int[]{R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now, R.drawable.gnb_btn_noti});
			title = "대가들의 가치주";
			break;
		case 3:		// 투자자 클럽
			title = "투자자 클럽";
			setGnbMenu(new int[]{R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now, R.drawable.gnb_btn_noti});
			break;
		}
		// A missing or non-list view is ignored, so selectTab and the title still run.
		try {
			((StockListView)getPageView(pageIndex)).resetPosition();
		} catch(Exception e) {}
		selectTab(screenId);
		setRightTopMenuType(2);
		setTitleText(title);
	}

	@Override
	public void onUrlOpen(String code) {
		if(isRecentClick()) return;
		markClickTime();
		LogManager.getInstance(this).logEvent("A5000");
		setmPopPassToBuy(code);
	}

	@Override
	public void onPairChanged(String cId, String gubun) {
		if(isRecentClick()) return;
		markClickTime();
		SSIntent mIntent = new SSIntent();
		mIntent.putExtra("send_intent_g_id", "");
		mIntent.putExtra("send_intent_gubun", gubun);
		mIntent.putExtra("send_intent_c_id", cId);
		mIntent.setScreenNo(this, 2001);
		openActivity(mIntent);
	}

	@Override
	public void btnClick(View view) {
		super.btnClick(view);
		if(view.getId() == R.id.title_btn_serach) {
			SSIntent mIntent = new SSIntent();
			mIntent.setScreenNo(this, 1003);
			openActivity(mIntent);
		}
		else {
			view.getId();
		}
	}

	@Override
	public void onResume2() {
		NetworkTask task = getUserInfo();
		if(task != null)CommonUtil.cancelTask(task);

		NetworkTask t = setUserInfo(new NetworkTask(this, mUIHandler));
		t.setEventListener(this);
		setMenuNo("A5310");
		t.setAccountNo(getMenuNo());
		t.setServerMark("3");
		t.requestNetwork("11", "1", null, null);
		setRequesting(true);
		log("onRequestDataHave :: ");
	}

	@Override
	public void onCodeChanged(String url) {
		if(isRecentClick()) return;
		markClickTime();
		log("onClickOpenVideo : " + url);
		Uri uri = Uri.parse(url);
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setDataAndType(uri, "video/mp4");
		intent.setData(uri);
		startActivity(intent);
	}

	@Override
	public void onPairChanged2(String cId, String gubun) {
		if(isRecentClick()) return;
		markClickTime();
		SSIntent mIntent = new SSIntent();
		mIntent.putExtra("send_intent_g_id", "");
		mIntent.putExtra("send_intent_gubun", gubun);
		mIntent.putExtra("send_intent_c_id", cId);
		mIntent.putExtra("send_intent_start_tab", "4");
		mIntent.setScreenNo(this, 2001);
		openActivity(mIntent);
	}

	@Override
	public void onReset() {
		NetworkTask task = getUserInfo();
		if(task != null)CommonUtil.cancelTask(task);

		NetworkTask t = setUserInfo(new NetworkTask(this, mUIHandler));
		t.setEventListener(this);
		setMenuNo("A5320");
		t.setAccountNo(getMenuNo());
		t.setServerMark("3");
		t.requestNetwork("11", "2", null, null);
		setRequesting(true);
		log("onRequestDataTOP3 :: ");
	}

	@Override
	public void onItemOpen(String url) {
		if(isRecentClick()) return;
		markClickTime();
		log("onClickOpenLink : " + url);
		Uri uri = Uri.parse(url);
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(uri);
		startActivity(intent);
	}

	@Override
	public void onClear() {
		if(mRequestManager != null) {
			mRequestManager.setEtcList(null);
		}
		pageItems = null;
	}

	@Override
	public void updateDetail(int pageIndex) {
		log("onUpdateDetail :: ");			
		incrementPendingOps();

		StockData item = EntityConverter.copyItem(getItemInfo());
		int viewId = getPageIndex(pageIndex);
		if(viewId < 2) {
			try {
				StockListView view = (StockListView)getPageView(pageIndex);
				if(view.updateDetail(item)) {
					view.setDailyData(EntityConverter.copyFrames(getItemInfo()));
					view.setInvestorData(EntityConverter.copyGroups(getItemInfo()));
					view.setBaseList(EntityConverter.copyLists(getItemInfo()), false);
				}
			} catch(Exception e) {}
		} else if(viewId == 2) {
			try {
				StockListView view = (StockListView)getPageView(pageIndex);
				if(view.updateDetail(item)) {
					view.setValuationData(getItemInfo());
				}
			} catch(Exception e) {}
		}
		decrementPendingOps();
	}

	@Override
	public void updateChart(int pageIndex) {
		log("onUpdateChart :: ");			
		incrementPendingOps();
		int destId = getPageIndex(pageIndex);
		if(destId < 2) {
			try {
				((StockListView)getPageView(pageIndex)).setItemData(getGroupInfo(), false);
			} catch(Exception e) {}
		}
		decrementPendingOps();
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onShow() {
		DebugLog.debugSocket32(tag, "onScrollEnd()");
		// Reposts the stored list after 10 ms once it holds more than 10 rows: 11 rows reposts, 10
		// does nothing.
		if(visible && mRequestManager != null && pageItems != null && pageItems.size() > 10) {
			mRequestManager.setEtcList(null);
			listHandler.sendEmptyMessageDelayed(101, 10);
		}
	}

	@Override
	public void onRefresh() {
		// Debounced like the other click handlers, then hands off to passTomPOP.
		if(isRecentClick()) return;
		markClickTime();
		passTomPOP();
	}

	
	/**
	 * onNewIntent sends it message 0.
	 */
	private Handler screenHandler = new TechPageRefreshHandler(this);

	/**
	 * Receives message 101 whenever pageItems is replaced or reposted.
	 */
	Handler listHandler = new TechPageVisibleHandler(this);

	/**
	 * Screens 0 to 3 save page ids 30 to 33, and any other id saves 0. Returns the value read back
	 * from getSavedPage.
	 */
	public int selectTab(int tabId) {
		int index = 0;
		switch(tabId) {
		case 0:
			index = 30;
			break;
		case 1:
			index = 31;
			break;
		case 2:
			index = 32;
			break;
		case 3:
			index = 33;
			break;
		default:
			break;
		}
		savePage(index);
		return getSavedPage();
	}

	@Override
	public void onClickCombo(View anchor) {
		if(isRecentClick()) return;
		markClickTime();
		int tabId = getPageIndex(getCurrentIndex());
		switch(tabId) {
		case 0:
			try {
				comboPrimary.showAtAnchor(anchor, 0);	
			} catch(Exception e) {e.printStackTrace();}
			break;
		case 1:
			try {
				comboSecondary.showAtAnchor(anchor, 0);
			} catch(Exception e) {e.printStackTrace();}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		log("Flow :: onCreate");
		DebugLog.debugSocket32(tag, "onCreate()");
		
		setGroupType(2);
		setPageBuilder(getPage());
		viewMode = PrefUtil.getIntPref(getPage(), "view_mode");
		PrefUtil.setIntPref(getPage(), "view_mode", 0);

		// titles0 and codes0 must stay the same length and order; requestData's menu list for page
		// 0 also has six entries.
		titles0 = new ArrayList<String>();
		titles0.add("N자형 상승종목");			//1
		titles0.add("정배열 상승종목");			//2
		titles0.add("쌍바닥 상승종목");			//3
		titles0.add("가격대 돌파종목");			//4
		titles0.add("거래량(대금) 특징주");		//5
		titles0.add("지지선 반등종목");			//6

		codes0 = new ArrayList<String>();
		codes0.add("2100");
		codes0.add("2200");
		codes0.add("2300");
		codes0.add("2400");
		codes0.add("2500");
		codes0.add("2600");
		firstTabIndex = 0;

		titles1 = new ArrayList<String>();
		titles1.add("갭상승 탄력주");			//1
		titles1.add("시가 강세형");				//2
		titles1.add("단기반등 관심주");		//3
		titles1.add("급변종목");				//4
		titles1.add("이평밀집 정배열");			//5
		titles1.add("신고가 종목");				//6
		titles1.add("상한가 따라잡기");			//7

		// Seven codes matching titles1 and the seven menu numbers for page 1 in requestData.
		codes1 = new ArrayList<String>();
		codes1.add("1100");
		codes1.add("1200");
		codes1.add("1300");
		codes1.add("1400");
		codes1.add("1500");
		codes1.add("1600");
		codes1.add("1700");
		secondTabIndex = 0;

		super.onCreate(savedInstanceState);

		// Each dropdown gets its own click listener that holds this page.
		comboPrimary = new MenuPopup(this, titles0, R.layout.menu_sub_daytrading, new TechPageTabClickListener(this));
		comboSecondary = new MenuPopup(this, titles1, R.layout.menu_sub_daytrading, new TechPageSubTabClickListener(this));
	}

	@Override
	public void onGnbMenuSelected(View view, int index) {
		if(isRecentClick()) return;
		markClickTime();
		
		switch(index) {
		case 0:			// 종목검색
			SSIntent mIntent = new SSIntent();
			mIntent.setScreenNo(this, 1003);							
			openActivity(mIntent);
			break;
		case 1:
			goPushMenu("A2200", "");
			break;
		case 2:			// 전체시세
			goPushMenu("A2000", "");
			break;
		case 3:			// 공지사항
			mIntent = new SSIntent();
			mIntent.setScreenNo(this, 7700);
			openActivity(mIntent);
			break;
		case 4:			// 바로가기
			switch (getPageIndex(getCurrentIndex()))  {
			case 0:	setShortCut("기술적 관심주", R.drawable.my_icon_nrise, "A5000", null); break;
			case 1:	setShortCut("Day Trading", R.drawable.my_icon_gaprise, "A5100", null); break;
			case 2:	setShortCut("대가들의 가치주", R.drawable.my_icon_choice, "A5200", null); break;
			case 3:	setShortCut("투자자 클럽", R.drawable.my_icon_today, "A5300", null); break;
			}
			break;
		}
	}
	
	@Override
	public void onSubMenuSelected(View view, int index) {
		if(isRecentClick()) return;
		markClickTime();
		
		switch(index) {
		case 0:
			ArrayList<String> items = new ArrayList<String>();
			switch (getCurrentPageIndex()) {
				case 0:
					items.add("Day-Trading");
					items.add("대가들의 가치주");
					items.add("투자자 클럽");
					initMenu(items, new TechPageFirstMenuListener(this));				
					break;
				case 1:
					items.add("기술적 관심주");
					items.add("대가들의 가치주");
					items.add("투자자 클럽");
					initMenu(items, new TechPageSecondMenuListener(this));
					
					break;
				case 2:
					items.add("기술적 관심주");
					items.add("Day-Trading");
					items.add("투자자 클럽");
					initMenu(items, new TechPageThirdMenuListener(this));
					
					break;
				case 3:
					items.add("기술적 관심주");
					items.add("Day-Trading");
					items.add("대가들의 가치주");
					initMenu(items, new TechPageFourthMenuListener(this));
					
					break;
			}
			showSubMenu(view, 0);
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		log("Flow :: onNewIntent");
		viewMode = PrefUtil.getIntPref(getPage(), "view_mode");
		super.onNewIntent(intent);
		screenHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onPause() {
		log("Flow :: onPause");
		PrefUtil.setIntPref(getPage(), "view_mode", viewMode);
		super.onPause();
	}

	@Override
	protected void onRestart() {
		log("Flow :: onRestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		log("Flow :: onResume");
		int currentIndex = getCurrentPageIndex();
		selectTab(currentIndex);
		PrefUtil.setIntPref(getPage(), "view_mode", 0);
		
		try {
			StockListView view = (StockListView)getPageView(getCurrentIndex());
			if(view != null) view.clearDetail();
		} catch(Exception e) {
			e.printStackTrace();
		}

		super.onResume();
	}

	@Override
	protected void onStart() {
		log("Flow :: onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		log("Flow :: onStop");
		super.onStop();
	}
}
