/*
 * Activity showing a portfolio list that it loads over the network, stores in a local database and
 * updates from quotes delivered to onListResult. Each resume reconnects the shared request manager
 * with type 3 and calls requestPortfolio, whose reply arrives in NetworkEvent. The reply's rows
 * then replace the list on the UI thread, and a delayed MESSAGE_REFRESH goes to refreshHandler
 * while the page is active. The bottom menu has two modes. In normal mode its buttons open other
 * screens. In edit mode the list shows check boxes, and the two buttons clear the selection or act
 * on it. Close and back both return to normal mode and restart refreshing.
 */
package com.ss.galaxystock.portpolio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.WatchListPopup;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.crypto.StockItem;
import com.eltevia.mc.crypto.RecordBuffer;
import com.eltevia.mc.home.HomeRequestManager;
import com.eltevia.mc.home.ResultListener;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.db.FavoriteItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class PortpolioPage extends BaseActivity implements GlobalMenuLayout.Callbacks,TitleMenuScrollView.Callbacks,
		ReloadEventListener, PortpolioItemCallback, NetworkEventListener, ResultListener {
	final String logTag = PortpolioPage.class.getSimpleName();
	/**
	 * mode decides how onGnbMenuSelected, onItemSelected and onListRefreshRequested treat events.
	 */
	private final int MODE_NORMAL = 0, MODE_EDIT = 1, MODE_ADD = 2;
	private final int MESSAGE_REFRESH = 101;
	
	private TitleMenuScrollView titleMenu = null;
	PortpolioListView listView = null;
	private ImageView topImage = null;
	private TextView column03Text = null;
	private LinearLayout tabLayout = null;
	private Button tabButton1 = null;
	private Button tabButton2 = null;
	private Button tabButton3 = null;
	private Button tabButton4 = null;
	private String tabType="1"; 
	private GlobalMenuLayout gnbMenu = null;
	private NetworkTask request = null;
	
	private int pendingState = 0;
	private int mode = MODE_NORMAL;
	
	/**
	 * Normal-mode bottom menu icons; their order fixes the index passed to onGnbMenuSelected.
	 */
	private int[] gnbIconsDefault = new int[] {
			R.drawable.gnb_btn_stocksearch,
			R.drawable.gnb_btn_interest,
			R.drawable.gnb_btn_interest_add,
			R.drawable.gnb_btn_now,
			R.drawable.gnb_btn_noti };
	
	@SuppressWarnings("unused")
	private final int[] gnbIconsExtended = new int[] {
			R.drawable.gnb_btn_stocksearch,
			R.drawable.gnb_btn_interest,
			R.drawable.gnb_btn_interest_add,
			R.drawable.gnb_btn_lineup,
			R.drawable.gnb_btn_now,
			R.drawable.gnb_btn_noti,
			R.drawable.gnb_btn_homeadd};
	
	/**
	 * Selecting-mode bottom menu, where index 0 clears the selection and index 1 acts on the
	 * checked rows.
	 */
	private final int[] gnbIconsSelecting = new int[] {
			R.drawable.gnb_btn_allunsel,
			R.drawable.gnb_btn_save };

	/**
	 * Rows from the latest load in list order; positions and selection flags from the list index
	 * into it.
	 */
	ArrayList<StockData> stockItems = new ArrayList<StockData>();
	ListPopupMenu subMenu = null;
	
	protected void onCreate(Bundle saveBundle) {
		super.onCreate(saveBundle);
		setContentView(R.layout.samsung_portpolio);
		titleMenu = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(2);
		
		topImage=(ImageView)findViewById(R.id.portpolio_top_image);
		column03Text=(TextView) findViewById(R.id.portpolio_column03);
		String[] values = {"가온 포트폴리오","가온 유니버스"};
		titleMenu.setTitleMenu(values, 1);
		topImage.setBackgroundResource(R.drawable.quiz_event_image_05_4);
		column03Text.setText(getText(R.string.portpolio_univers_column03));
		tabLayout=(LinearLayout) findViewById(R.id.select_tab);
		tabLayout.setVisibility(View.GONE);
		titleMenu.setCalbacks(this);
		
		gnbMenu = (GlobalMenuLayout)findViewById(R.id.gnbMenuLayout);
		gnbMenu.setGnbMenu(gnbIconsDefault);
		gnbMenu.setGnbBackResource(5);
		gnbMenu.setCalbacks(this);
		
		listView = (PortpolioListView) findViewById(R.id.portpolio_list_container);
		listView.setMenu(getMenuNo());
		listView.setContext(this);
		listView.setCallbak(this);
		
		// Database that NetworkEvent clears and refills with each load.
		portfolioDb = new LogDao(this);
		
		isActive=true;
		
		// The same init, type and reconnect run again in onResume, so the manager is set up on
		// first start and on every return.
		mRequestManager = HomeRequestManager.init(this);
		mRequestManager.setType(3);
		mRequestManager.reconnect();
	}
	
	protected void onStart() {
		super.onStart();
	}
	
	protected void onResume() {
		super.onResume();
		isActive=true;
		
		mRequestManager = HomeRequestManager.init(this);
		mRequestManager.setType(3);
		mRequestManager.reconnect();
		
		PrefUtil.setIntPref(this, "page_select", 0);
		requestPortfolio();
	}
	
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * isActive is cleared first, so a load finishing while hidden queues no refresh. The manager's
	 * list is also set to null while the page is not visible.
	 */
	protected void onStop() {
		isActive = false;
		if (mRequestManager != null) {
			mRequestManager.setEtcList(null);
		}
		super.onStop();
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
	
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	/**
	 * Hides the check boxes and restores the default menu and title. It does not restart
	 * refreshing; callers send MESSAGE_REFRESH themselves.
	 */
	private void resetToNormalMode() {
		listView.setCheckBoxVisibility(false);
		gnbMenu.setGnbMenu(gnbIconsDefault);
		gnbMenu.setGnbBackResource(5);
		titleMenu.setRightTopMenuType(2);
		mode = MODE_NORMAL;
	}

	/**
	 * Receives the delayed MESSAGE_REFRESH sent after loads, after scrolling stops and after
	 * leaving edit mode.
	 */
	private Handler refreshHandler = new PortpolioHandler(this);
	
	@Override
	public void onGnbMenuSelected(final View view, final int index) {
		if (mode == MODE_NORMAL) {
			switch (index) {
				case 0: {
					SSIntent ssIntent = new SSIntent();
					ssIntent.setScreenNo(this, 1003);
					openActivity(ssIntent);
				} break;
					
				case 1:
					goPushMenu("A2200", "");
					break;
				
				// Entering edit mode. Both buttons start disabled until a row is checked, and the
				// manager's list is set to null while the user selects.
				case 2: {
					gnbMenu.setGnbBackResource(0);
					gnbMenu.setGnbMenu(gnbIconsSelecting);
					gnbMenu.setGnbButtonDisable(0);
					gnbMenu.setGnbButtonDisable(1);
					mode = MODE_EDIT;
					listView.setCheckBoxVisibility(true);
					titleMenu.setRightTopMenuType(6);
					mRequestManager.setEtcList(null);
				} break;
				
				case 3:
					goPushMenu("A2000", null);
					break;
				
				case 4:
					goPushMenu("A9600", null);
					break;
					
				case 5:
					setShortCut("시가총액", R.drawable.my_icon_pricetotal,
							"A6300",null);
					break;
				default:
					break;
			}
		} else if (mode == MODE_ADD) {
			switch (index) {
				// Clearing the selection also disables both buttons, matching the zero-count case
				// in onItemSelected.
				case 0:
					gnbMenu.setGnbButtonDisable(0);
					gnbMenu.setGnbButtonDisable(1);
					listView.resetSelection();
					break;
	
				case 1:
					// Each checked row becomes a FavoriteItem. Its gubun is the time text joined
					// with the market when the time text is "1" or "2", so "1" with market "0"
					// gives "10"; otherwise it is the time text alone.
					int[] selectedInfo = this.listView.getSelectedInfo();
					ArrayList<FavoriteItem> items = new ArrayList<FavoriteItem>();
					
					for (int i = 0; i < selectedInfo.length; i++) {
						if (selectedInfo[i] == 1) {
							FavoriteItem item = new FavoriteItem();
							String gubun = stockItems.get(i).getTimeText();
							String market = stockItems.get(i).getMarketText();// Market							
							item.gubun = ((gubun.equals("1") || gubun.equals("2")) ? (gubun + market) : gubun);
							
							item.code = stockItems.get(i).getCode();
							item.codeName = stockItems.get(i).getCodeName();
							item.extraInfo = null;
							items.add(item);
						}
					}
					
					int result = portfolioDb.addQuickStocks(items);
					
			         // Results 1, -1 and -2 each show their own toast; any other value shows none.
			         if (result == 1) {
							
							CommonUtil.makeToast(this, this.getResources().getString(R.string.quick_stock_added), Toast.LENGTH_SHORT).show();
			        	 
			         } else if (result == -1) {
			        	 
			        	 CommonUtil.makeToast(this, this.getResources().getString(R.string.quick_stock_full), Toast.LENGTH_SHORT).show();
			        	
			        } else if (result == -2) {
			        	 
			        	CommonUtil.makeToast(this, this.getResources().getString(R.string.quick_stock_duplicated), Toast.LENGTH_SHORT).show();
			        	
			        } 
					
					gnbMenu.letMeKnowGnbMyState();
					break;
	
				default:
					break;
			}
		} else if (mode == MODE_EDIT) {
			switch (index) {
				case 0:
					gnbMenu.setGnbButtonDisable(0);
					gnbMenu.setGnbButtonDisable(1);
					listView.resetSelection();
					break;
	
				case 1:
					// Collects the checked rows in list order for a WatchListPopup. The local
					// stockItems hides the field, so the field is reached through this.
					int[] selectedInfo = this.listView.getSelectedInfo();
					ArrayList<StockData> stockItems = new ArrayList<StockData>();
					for (int i = 0; i < selectedInfo.length; i++) {
						if (selectedInfo[i] == 1) {
							stockItems.add(this.stockItems.get(i));
						}
					}
					
					final WatchListPopup popup = new WatchListPopup(this, stockItems);
					popup.setResultListener(new PortpolioPageCallback(this));
					popup.show();
					break;
	
				default:
					break;
			}
		}
	}
	
	@Override
	public void onClickReloadEvent() {
		requestPortfolio();
	}

	LogDao portfolioDb;
	boolean isActive;
	public void requestPortfolio() {

		// Cancels the previous request before starting another.
		if (request != null) {
			CommonUtil.cancelTask(request);
		}
		
		// In a selecting mode the rows are about to change, so the selection and the buttons that
		// depend on it are cleared.
		if (mode != MODE_NORMAL) {
			gnbMenu.setGnbButtonDisable(0);
			gnbMenu.setGnbButtonDisable(1);
			this.listView.resetSelection();
		}

		// The reply comes back through NetworkEvent, which acts only on msgCode "15".
		request = new NetworkTask(this, mUIHandler);
		request.setAccountNo("A5410");
		request.requestNetwork("15", "1", "4");
		request.setEventListener(this);
		mRequestManager.setEtcList(null);
	}
	
	@Override
	public void NetworkEvent(boolean state, String msgCode, String tradNo, String subNo, Object aryDataSet) {
		
		// Failures and other message codes are ignored.
		if (state && msgCode.equals("15")) {			
			
			final ArrayList<StockData> items = EntityConverter.copyItems((ListDataSet)aryDataSet);
			// This event arrives on the request's background thread, so the rows are replaced on
			// the UI thread, where the list is told at once.
			runOnUiThread(new Runnable() {
				public void run() {
					stockItems = items;
					listView.setItems(stockItems, true);
					listView.scrollToTop();
				}
			});
			
			// The database writes run on the thread that delivered the event and replace the
			// stored portfolio with the new rows.
			portfolioDb.clearPortfolio();
			portfolioDb.insertPortfolio(items);
			
			if (isActive) { //백그라운드 앱 처리
				// Sent to a handler on the UI thread 10 ms later, so it is handled after the row
				// swap posted above.
				refreshHandler.sendEmptyMessageDelayed(MESSAGE_REFRESH, 10);				
			}
		}
	}
	
	@Override
	public void onResult(RecordBuffer buffer) {
	}


	@Override
	public void onDataEvent(String logTag, String text) {
	}
	
	@Override
	public void onListResult(ArrayList aryList) {
		
		// Null or empty lists are ignored, and only the first quote is used.
		if (aryList == null || aryList.size() == 0) {
			return;
		}
		
		StockItem data = (StockItem) aryList.get(0);
		
		// The quote is converted to StockData and matched to a row by code inside the list.
		StockData map = CommonUtil.toStockData((StockItem) aryList.get(0), null);

		if (listView != null){
			
			listView.setSocketData(map);	
		}		
	}
	
	public void onListLoaded() {
	}
	
	public void onListRefreshRequested() {
		
		// In normal mode a scroll stop clears the manager's list and sends a refresh 10 ms later;
		// in other modes nothing happens.
		if (mode == MODE_NORMAL){
			mRequestManager.setEtcList(null);
			refreshHandler.sendEmptyMessageDelayed(MESSAGE_REFRESH, 10);
		}
	}

	@Override
	public void onItemSelected(int position) {

		// In normal mode a tap opens screen A2000 for that row's stock.
		if (mode == MODE_NORMAL) {

			goPushMenu("A2000", stockItems.get(position).getStockText());

		} else if (mode == MODE_ADD || mode == MODE_EDIT) {

			// Sums the 0/1 flags, so {0,1,0} gives 1. Any checked row enables both buttons, and
			// none disables them.
			int[] selectedInfo = this.listView.getSelectedInfo();
			int count = 0;
			for (int i = 0; i < selectedInfo.length; i++) {
				count += selectedInfo[i];
			}
			
			if (count > 0) {
				gnbMenu.setGnbButtonEnable(0);
				gnbMenu.setGnbButtonEnable(1);
			} else {
				gnbMenu.setGnbButtonDisable(0);
				gnbMenu.setGnbButtonDisable(1);
			}
		}
	}

	// 공유 / 닫기 메뉴 선택
	@Override
	public void onRightTopMenuSelected(View view) {
		if (view.getId() == R.id.btn_share) {
			share(view, null);
		} else if (view.getId() == R.id.btn_close) {
			resetToNormalMode();

			// Restores live updates that were suspended on entering edit mode, as back does.
			if (isActive) {
				refreshHandler.sendEmptyMessageDelayed(MESSAGE_REFRESH, 10);
			}
		}
	}

	@Override
	public void onGnbBack() {
		// In normal mode back opens the option menu. Otherwise it leaves selecting mode and
		// restarts refreshing if the page is active.
		if (mode == MODE_NORMAL) {
			gnbMenu.showGnbOptionMenu();
		} else {
			resetToNormalMode();

			if (isActive) {
				refreshHandler.sendEmptyMessageDelayed(MESSAGE_REFRESH, 10);
			}
		}
	}
		
	@Override
	public void onHomeMenuSelected(View view) {
		goHome();
	}
	
	//Sub Title Menu click
	@Override
	public void onSubMenuSelected(View view, int index) {
		
		
		// Indexes 0 and 1 open the same three-entry popup, whose taps go to
		// PortpolioItemClickListener.
		if(index == 0 || index == 1) {
			
			ArrayList<String> subMenuList = new ArrayList<String>();
			subMenuList.add("KOREA 30");
			subMenuList.add("가온 유니버스");
			subMenuList.add("글로벌 BEST 11");
			subMenu = new ListPopupMenu(this, subMenuList, R.layout.menu_sub_1, new PortpolioItemClickListener(this));
			
			subMenu.showAtAnchor(view, 0);	
		}	
	}
	
	
	@Override
	public void NetworkEvent(boolean state, String msgCode) {
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
	}
	
	}
