/*
 * Activity that shows the market-cap ranking. It requests a sorted stock list through NetworkTask,
 * hands the result to MarketCapListView, and feeds live quote records from HomeRequestManager into
 * the same rows. The list is fetched again on every resume, on reload, on a sort choice and when
 * the first-of-all button is toggled; each path goes through requestStockList, which also picks
 * the menu number and the row limit. The bottom menu works in one of the modes held in mode:
 * normal navigation, or a select mode in which rows get checkboxes and two buttons act on the
 * checked rows.
 */
package com.ss.galaxystock.market.capitalization;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.component.view.WatchListPopup;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.crypto.RecordBuffer;
import com.eltevia.mc.crypto.StockItem;
import com.eltevia.mc.home.HomeRequestManager;
import com.eltevia.mc.home.ResultListener;
import com.eltevia.mc.db.FavoriteItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class MarketCapPage extends BaseActivity 
		implements GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks, 
			ReloadEventListener, MarketCapListener, 
			NetworkEventListener, ResultListener {

	final String TAG = MarketCapPage.class.getSimpleName();
	
	TitleMenuScrollView titleMenu = null;
	private GlobalMenuLayout gnbMenu = null;
	int sortIndex = 0;
	String sortType = "0"; //시가총액순0, 이름순1, 등락률순2, 거래량순3
	MarketCapListView listView = null;
	private NetworkTask request = null;
	protected Button firstOfAllButton = null;
	LogDao watchlistStore;
	
	/**
	 * Becomes the same list object that setItems gives the list view, so selectedFlags[i] and
	 * stocks.get(i) describe the same row.
	 */
	ArrayList stocks = new ArrayList(); 
	
	private final int modeNormal = 0;
	private final int modeSelectGroup = 1;
	private final int modeSelectFavorite = 2;
	/**
	 * In normal mode a click opens a stock; the select modes show checkboxes and use menu buttons
	 * 0 and 1 to clear the selection or act on it.
	 */
	int mode = modeNormal;
	
	private final int MSG_REFRESH = 101;
	
	/**
	 * Set in onCreate and onResume and cleared in onStop; refreshes through reloadHandler are
	 * scheduled only while it is true.
	 */
	boolean resumed = false;
	/**
	 * 하단 버튼 이미지 ID
	 */
	private int[] gnbMenuIcons = {
		R.drawable.gnb_btn_stocksearch,
		R.drawable.gnb_btn_interest,
		R.drawable.gnb_btn_interest_add,
		R.drawable.gnb_btn_lineup,
		R.drawable.gnb_btn_now,
		R.drawable.gnb_btn_noti
	};
	
	private final int[] gnbMenuIconsWithHome = {
		R.drawable.gnb_btn_stocksearch,
		R.drawable.gnb_btn_interest,
		R.drawable.gnb_btn_interest_add,
		R.drawable.gnb_btn_lineup,
		R.drawable.gnb_btn_now,
		R.drawable.gnb_btn_noti,
		R.drawable.gnb_btn_homeadd
	};
	
	private final int[] gnbSelectIcons = { 
		R.drawable.gnb_btn_allunsel,
		R.drawable.gnb_btn_save
	};
	
	/**
	 * Leaves any select mode: hides the checkboxes, restores the normal menu icons and background,
	 * and returns the title's right top menu to type 2.
	 */
	private void resetMenu() {
		listView.setCheckBoxVisibility(false);
		gnbMenu.setGnbMenu(gnbMenuIcons);
		gnbMenu.setGnbBackResource(5);
		titleMenu.setRightTopMenuType(2);
		mode = modeNormal;
	}

	@Override
	public void NetworkEvent(boolean result, String message) {
	}

	@Override
	public void NetworkEvent(boolean result, String message, String Request, String DBData, Object obj) {
		if ( !result )
			return;

		// Only message "0" carries the list: it replaces the rows, scrolls to the top, reloads the
		// watchlist store and updates it from the new stocks, then schedules MSG_REFRESH 10 ms
		// later if resumed.
		if ( message.equals("0") == true ) {
			stocks = EntityConverter.copyItems((ListDataSet) obj);
			listView.setItems(stocks, false);
			listView.scrollToTop();
			watchlistStore.reload();
			watchlistStore.updateFavorites(stocks);
			if (resumed) reloadHandler.sendEmptyMessageDelayed(MSG_REFRESH, 10);
		}
	}

	@Override
	public void onScrollStarted() {
	}

	@Override
	public void onItemClicked(int position) {
		if (mode == modeNormal) {
			// For gubun "1" or "2" the market text is appended, so "1" becomes "1" followed by
			// getMarketText(); other values pass unchanged. Screen 2001 receives this value
			// together with the code and the position.
			String gubun = ((StockData)stocks.get(position)).getGubun();
			String c_id = ((StockData)stocks.get(position)).getCode();
			String suffix = ((StockData)stocks.get(position)).getMarketText();
			
			if (gubun.equals("1") || gubun.equals("2")) {
				gubun = gubun + suffix;
			}
			
			SSIntent intent = new SSIntent();
			intent.putExtra("send_intent_g_id", "-1");
			intent.putExtra("send_intent_gubun", gubun);
			intent.putExtra("send_intent_c_id", c_id);
			intent.putExtra("position", position);		
			intent.setScreenNo(this, 2001);
			openActivity(intent);	
			
		} else if (mode == modeSelectGroup || mode == modeSelectFavorite) {
			int selectedInfo[] = listView.getSelectedInfo();
			int num = 0;
			// Each flag is 0 or 1, so the sum is the number of checked rows; buttons 0 and 1 are
			// enabled only while at least one row is checked.
			for(int i=0; i<selectedInfo.length; i++) num += selectedInfo[i];
			if (num > 0) {
				gnbMenu.setGnbButtonEnable(0);
				gnbMenu.setGnbButtonEnable(1);
			} else {
				gnbMenu.setGnbButtonDisable(0);
				gnbMenu.setGnbButtonDisable(1);
			}
		}
	}

	@Override
	public void onResult(RecordBuffer rb) {
	}

	@Override
	public void onLoadMore(String flag, String count) {
	}

	@Override
	public void onListResult(ArrayList itemList) {
		if(itemList == null || itemList.size() == 0) {
			return;
		}
		
		StockItem item = (StockItem)itemList.get(0);
		StockData stockData;
		// Only the first record is used; the list view matches it to a row by code and ignores it
		// when no row matches.
		stockData = CommonUtil.toStockData((StockItem)itemList.get(0), null);
		
		if(listView != null) {
			listView.setSocketData(stockData);
		}
	}

	public void requestStockList(boolean isFirstOfAll) {
		// An earlier task is passed to CommonUtil.cancelTask before a new one replaces it in
		// request.
		if (request != null) CommonUtil.cancelTask(request);
		
		// In a select mode the checks are cleared and both action buttons disabled, because the
		// new list can put different stocks at the same positions.
		if (mode != modeNormal) {
			gnbMenu.setGnbButtonDisable(0);
			gnbMenu.setGnbButtonDisable(1);
			listView.resetSelection();
		}
		
		request = new NetworkTask(this, mUIHandler);
		request.setRequestType(310);
		// 첫 정렬 고정 여부에 따라 메뉴 번호를 정합니다
		setMenuNo(isFirstOfAll ? "A6310" : "A6300");
		// The menu number is also sent as the account number, and the row limit is 1 for
		// first-of-all and 0 otherwise, so both follow the same flag.
		request.setAccountNo(getMenuNo());
		request.setRowLimit(isFirstOfAll ? 1 : 0);
		// A null sortType falls back to "0", the market-cap order.
		if (sortType == null)
			sortType = "0";
		request.requestNetwork("0", "8", null, "0", sortType);

		// Results come back to this page through NetworkEvent.
		request.setEventListener(this);
		mRequestManager.setEtcList(null);
	}

	@Override
	public void onScrollIdle() {
		// Only in normal mode: passes null to setEtcList and schedules MSG_REFRESH 10 ms later.
		if (mode == modeNormal) {
			mRequestManager.setEtcList(null);
			reloadHandler.sendEmptyMessageDelayed(MSG_REFRESH, 10);
		}
	}

	public void btnClick(View v) {
		// The button's selected state is the first-of-all flag: each click flips it and requests
		// the list with the new value.
		if (v.getId() == R.id.btnIsFirst) {
			if (firstOfAllButton.isSelected()) {
				firstOfAllButton.setSelected(false);
				requestStockList(false);
			} else {
				firstOfAllButton.setSelected(true);
				requestStockList(true);
			}
		}
	}

	public MarketCapPage getPage() {
		return this;
	}

	@Override
	public void onClickReloadEvent() {
		// A reload keeps the current first-of-all choice.
		if (firstOfAllButton.isSelected()) {
			requestStockList(true);
		} else {
			requestStockList(false);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.marketcap_layout);
		
		titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(2);
		titleMenu.setTitleMenu(new String[] {"시장동향", "시가총액" }, 1);
		titleMenu.setCalbacks(this);

		gnbMenu = (GlobalMenuLayout) findViewById(R.id.gnbMenuLayout);
		gnbMenu.setGnbMenu(gnbMenuIcons);
		gnbMenu.setGnbBackResource(5);
		gnbMenu.setCalbacks(this);

		listView = (MarketCapListView)findViewById(R.id.marketcap_list_container);
		// The Activity has to be set as the context, because ListRefreshHandler and setSocketData
		// cast it to Activity.
		listView.setContext(this);
		listView.setCallbak(this);
		
		firstOfAllButton = (Button) findViewById(R.id.btnIsFirst);
		firstOfAllButton.setSelected(false);
		// An extra "is_first_of_all" equal to "YES" selects the button at start; any other value,
		// or no extra, leaves it off.
		if (getIntent().getExtras() != null) {
			String flag = getIntent().getExtras().getString("is_first_of_all");
			if (flag != null && flag.equals("YES")) {
				firstOfAllButton.setSelected(true);
			} else {
				firstOfAllButton.setSelected(false);
			}
		}

		watchlistStore = new LogDao(this);
		
		ArrayList titleList = new ArrayList();
		for (int i = 0; i < 2; i++) {
			titleList.add(getString(getResources().getIdentifier("menu_marketcap_item_" + i, "string", getPackageName())));
		}

		// No list is requested here; onResume, which follows onCreate, makes the first request.
		resumed = true;
		mRequestManager = HomeRequestManager.init(MarketCapPage.this);
		mRequestManager.setType(3);
		mRequestManager.reconnect();	
	}

	@Override
	protected void onDestroy() {
		 super.onDestroy();
	}

	@Override
	public void onGnbBack() {
		// In a select mode, back leaves the mode instead of opening the options menu.
		if (mode == modeNormal) {
			gnbMenu.showGnbOptionMenu();
		} else {
			resetMenu();
			if (resumed) reloadHandler.sendEmptyMessageDelayed(MSG_REFRESH, 10);
		}
	}

	ListPopupMenu subMenu = null;
	@Override
	public void onGnbMenuSelected(View view, int menu) {
		
		if (mode == modeNormal) {
			switch (menu) {
			case 0:
				SSIntent ri = new SSIntent();
				ri.setScreenNo(this, 1003);
				openActivity(ri);	
				break;
				
			case 1:
				goPushMenu("A2200", "");
				break;
				
			// Enters group select: both action buttons start disabled and are enabled in
			// onItemClicked once a row is checked.
			case 2:
				gnbMenu.setGnbBackResource(0);
				gnbMenu.setGnbMenu(gnbSelectIcons);
				gnbMenu.setGnbButtonDisable(0);
				gnbMenu.setGnbButtonDisable(1);
				mode = modeSelectGroup;
				listView.setCheckBoxVisibility(true);
				titleMenu.setRightTopMenuType(6);
				mRequestManager.setEtcList(null);
				break;
				
			case 3:
				// The four labels follow sortType codes 0 to 3, which are the message codes
				// SortHandler maps.
				ArrayList sotringList = new ArrayList();
				sotringList.add("시가총액순");
				sotringList.add("이름순");
				sotringList.add("등락률순");
				sotringList.add("거래량순");
				mRequestManager.setEtcList(null);
				PopupDialog sortDialog = new PopupDialog(getPage(), R.layout.list_popup, R.layout.list_popup_item, sotringList, sortIndex);
				sortDialog.initPopupList("정렬", "취소", 100);
				sortDialog.setOnPopupClickListener(new MarketCapPopupCloseListener(this));
				sortDialog.show();
				break;
				
			case 4:
				goPushMenu("A2000", null);
				break;
				
			case 5:
				goPushMenu("A9600", null);
				break;
				
			case 6:
				// Passes this page's title, icon and menu number A6300 to setShortCut.
				setShortCut("시가총액", R.drawable.my_icon_pricetotal, "A6300", null);
				break;
			}
			
		} else if (mode == modeSelectFavorite) {
			switch (menu) {
			case 0:
				gnbMenu.setGnbButtonDisable(0);
				gnbMenu.setGnbButtonDisable(1);
				listView.resetSelection();
				break;

			case 1:
				int selectedInfo[] = listView.getSelectedInfo();
				ArrayList data = new ArrayList();
				// Builds one FavoriteItem per checked row, with gubun extended by the market text
				// in the same way as in onItemClicked.
				for(int i=0; i<selectedInfo.length; i++) {
					if (selectedInfo[i] == 1) {
						FavoriteItem fi = new FavoriteItem();
						String gubun = ((StockData)stocks.get(i)).getGubun();
						String suffix = ((StockData)stocks.get(i)).getMarketText();
						if (gubun.equals("1") || gubun.equals("2")) {
							gubun += suffix;
						}
						fi.gubun = gubun;
						fi.code = ((StockData)stocks.get(i)).getCode();
						fi.codeName = ((StockData)stocks.get(i)).getCodeName();
						fi.extraInfo = null;
						data.add(fi);
					}
				}
				
				// Results 1, -2 and -1 each show their own string as a toast and any other value
				// shows none; the menu is told its state in every case.
				int result = watchlistStore.addFavorites(data);
				if(result == 1) {
					CommonUtil.makeToast(this,
							getResources().getString(R.string.quick_stock_added),
							Toast.LENGTH_SHORT).show();
				} else if(result == -2) {
					CommonUtil.makeToast(this,
							getResources().getString(R.string.quick_stock_duplicated),
							Toast.LENGTH_SHORT).show();
				} else if(result == -1) {
					CommonUtil.makeToast(this,
							getResources().getString(R.string.quick_stock_full),
							Toast.LENGTH_SHORT).show();
				}
				gnbMenu.letMeKnowGnbMyState();
				break;
			}
			
		} else if (mode == modeSelectGroup) {
			switch (menu) {
			case 0:
				gnbMenu.setGnbButtonDisable(0);
				gnbMenu.setGnbButtonDisable(1);
				listView.resetSelection();
				break;

			case 1:
				int selectedInfo[] = listView.getSelectedInfo();
				ArrayList data = new ArrayList();
				// The checked StockData objects go to WatchListPopup as they are, not as copies.
				for(int i=0; i<selectedInfo.length; i++) {
					if (selectedInfo[i] == 1) {
						data.add((StockData)stocks.get(i));
					}
				}
				WatchListPopup p = new WatchListPopup(this, data);
				p.setResultListener(new MarketCapViewListener(this));
				p.show();
				break;
			}
		}
	}

	@Override
	public void onHomeMenuSelected(View t) {
		goHome();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		
		// The request manager is set up here on every resume as well as in onCreate, with type 3
		// each time.
		mRequestManager = HomeRequestManager.init(MarketCapPage.this);
		mRequestManager.setType(3);
		mRequestManager.reconnect();		
		
		// page_select is reset to 0, and the list is fetched again with the current first-of-all
		// choice.
		PrefUtil.setIntPref(this, "page_select", 0);
		if (firstOfAllButton.isSelected()) {
			requestStockList(true);
		} else {
			requestStockList(false);
		}
	}

	@Override
	public void onRightTopMenuSelected(View view) {
		if (view.getId() == R.id.btn_share ) {
			share(view, null);
		} else if (view.getId() == R.id.btn_close) {
			resetMenu();
			// Live updates dropped on entering group select mode are asked for again, as back does.
			if (resumed) reloadHandler.sendEmptyMessageDelayed(MSG_REFRESH, 10);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Clearing resumed stops NetworkEvent, back and close from scheduling refreshes while the
		// page is stopped.
		resumed = false;
		if( mRequestManager != null ) {
			mRequestManager.setEtcList(null);
		}
		super.onStop();
	}

	@Override
	public void onSubMenuSelected(View view, int menu) {
		// Indexes 0 and 1 both open the same eight-entry popup anchored to the tapped view; other
		// indexes do nothing.
		switch (menu) {
		case 0:
		case 1:
			ArrayList subMenuItems = new ArrayList();
			subMenuItems.add("뉴스");
			subMenuItems.add("공시");
			subMenuItems.add("POP NEWS");
			subMenuItems.add("리포트");
			subMenuItems.add("환율");
			subMenuItems.add("환율계산기");
			subMenuItems.add("금리");
			subMenuItems.add("원자재");
			subMenu = new ListPopupMenu(this, subMenuItems, R.layout.menu_sub_1, new MarketCapItemClickListener(this));
			subMenu.showAtAnchor(view, 3);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}
	
	// 정렬 선택 후 목록을 다시 요청합니다
	Handler sortHandler = new SortHandler(this);
	
	/**
	 * Receives MSG_REFRESH, which this page schedules 10 ms ahead after a new list, a stop in
	 * scrolling, or leaving a select mode.
	 */
	Handler reloadHandler = new MarketCapHandler(this);
}
