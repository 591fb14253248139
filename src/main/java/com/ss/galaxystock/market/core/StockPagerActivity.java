/*
 * Shows one stock's detail page inside a FakeViewPager, with the page chosen by intent extras.
 * onCreate reads the extras through parseIntent. The first onStart runs loadData and then
 * initView, which sets the pager to 5000 plus the requested position and has createPage inflate a
 * layout picked by groupType and page index and hand it to pageBuilder. The first window focus
 * then asks pageBuilder to request data, and later network results reach pageBuilder only when
 * their sub index matches the current page. A rolling mode keeps the screen on, swaps the global
 * menu icons and re-arms rollHandler message 0 every rollIntervalMs, pausing while a touch is
 * held; setPageBuilder must be called before onStart.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.component.view.WatchListManagePopup;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.crypto.RecordBuffer;
import com.eltevia.mc.crypto.StockItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.home.HomeRequestManager;
import com.eltevia.mc.home.ResultListener;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class StockPagerActivity extends
		BaseActivity implements
		GlobalMenuLayout.Callbacks,
		TitleMenuScrollView.Callbacks,
		PopupCloseListener,
		ReloadEventListener,
		NetworkEventListener,
		ResultListener {
	protected final int requestCode = 101;
	private final String logTag = StockPagerActivity.class.getSimpleName();
	/**
	 * Set true in onCreate and onResume and false in onStop.
	 */
	public boolean visible = false;

	public ArrayList pageItems = null;
	/**
	 * Latest list data passed to setStockItem; the share button builds its text from it.
	 */
	private ListDataSet stockItem = null;
	private ChartData itemInfo = null;
	private ResponseBuffer groupInfo = null;

	/**
	 * Grows by one entry on each setItemInfo call; stockItemList below does the same for
	 * setStockItem.
	 */
	ArrayList itemInfoList;
	ArrayList stockItemList;
	ListPopupMenu subMenu;

	protected String itemCode = "";

	protected int groupType;
	/** 그룹 리스트 화면에서 그룹이 선택되었을 경우 그 아이디 */
	private String groupId = "";
	/** 그룹 리스트 화면에서 그룹이 선택되었을 경우 그 구분 값 */
	private String gubun = "";

	/** 이동할 페이지 위치 */
	private String positionText = "";
	/**
	 * Parsed from positionText and 0 when no position was sent; initView adds it to 5000 to get
	 * the pager item.
	 */
	private int pagePosition;

	private String startTab = "";
	private String startItem = "";
	private String startCombo = "";
	/**
	 * Used by isRecentClick to drop clicks closer than one second apart.
	 */
	long lastClickTime = 0;


	/**
	 * Absolute pager position, not a slot number; getPageIndex turns it into the slot used to pick
	 * a layout and route network results.
	 */
	public int currentPage;
	private FakeViewPager pager;
	private TitleMenuScrollView titleMenu = null;

	/**
	 * Empty until setGnbMenu is called; put back on the global menu when rolling stops or the menu
	 * key is pressed outside rolling.
	 */
	private int[] defaultGnbMenu = {};
	/**
	 * Four icons shown in the global menu while rolling is on.
	 */
	private int[] rollingGnbIcons = {
		R.drawable.gnb_btn_five_sec,
		R.drawable.gnb_btn_ten_sec,
		R.drawable.gnb_btn_fifteen_sec,
		R.drawable.gnb_btn_twenty_sec
	};

	LogDao database;
	private NetworkTask userInfo;
	/**
	 * True until the first focus gain requests data, and set again by onNewIntent. It decides
	 * whether onStart builds or reloads, and whether createPage binds only the current item.
	 */
	private boolean firstLoad = true;
	/**
	 * When true, loadData shows the not-found popup and initView builds nothing.
	 */
	private boolean stockMissing = false;
	PageBuilder pageBuilder;
	Handler createHandler = new InitHandler(this);
	private Handler reloadHandler = new ReloadHandler(this);
	private Handler scrollHandler = new ScrollHandler(this);
	private Handler refreshHandler = new RefreshHandler(this);
	private Handler titleHandler = new TitleHandler(this);
	Handler startHandler = new StartHandler(this);
	Handler rollHandler = new RollHandler(this);

	/**
	 * onClickReloadEvent sets it to 3, and page results in NetworkEvent are dropped while it is 3;
	 * onNewIntent resets it to 0.
	 */
	int requestState = 0;
	/**
	 * True from onPause until resume, restart, a new intent or the completion NetworkEvent; while
	 * true, onClickReloadEvent does nothing.
	 */
	private boolean requesting = false;
	/**
	 * Counter raised and lowered around deleteItem and by the public increment and decrement
	 * methods.
	 */
	int pendingOps = 0;

	boolean rollingMode = false;
	/**
	 * updateRollingTitle has title text only for 5000, 10000, 15000 and 20000; setRollingMode
	 * resets it to 5000 each time rolling starts.
	 */
	int rollIntervalMs = 5000;

	/**
	 * Start time for the elapsed-seconds figure logged in onWindowFocusChanged.
	 */
	private long lastCreateTime;

	void logMessage(String msg) {
		DebugLog.debugTagged("CBP2", "CBP2/" + msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stamped before anything else so the first focus log measures the full start-up time.
		lastCreateTime = System.currentTimeMillis();
		logMessage("Flow :: onCreate");
		super.onCreate(savedInstanceState);
		initData();
		parseIntent(getIntent());
		startHandler.sendEmptyMessageDelayed(0, 500);
		visible = true;
		// The request manager is set to type 3 and reconnected here and again in onResume, so it
		// is set up after every pause.
		mRequestManager = HomeRequestManager.init(this);
		mRequestManager.setType(3);
		mRequestManager.reconnect();
	}

	/**
	 * After this runs, none of the seven fields is null: groupId falls back to "0" and the others
	 * to "". Later isEmpty calls depend on this.
	 */
	public void parseIntent(Intent intent) {
		/** Intent 정보로 부터 그룹 아이디, 그룹 구분값, 종목 아이디, 이동할 페이지위치를 저장함 */
		if (intent.getExtras() == null) {
			groupId = "0";
			gubun = "";
			itemCode = "";
			positionText = "";
			startTab = "";
			startItem = "";
			startCombo = "";
		} else {
			groupId = intent.getExtras().getString("send_intent_g_id");
			if (groupId == null) {
				groupId = "0";
			}
			gubun = intent.getExtras().getString("send_intent_gubun");
			if (gubun == null) {
				gubun = "";
			}
			itemCode = intent.getExtras().getString("send_intent_c_id");
			if (itemCode == null) {
				itemCode = "";
			}
			positionText = intent.getExtras().getString("position");
			if (positionText == null) {
				positionText = "";
			}

			startTab = intent.getExtras().getString("send_intent_start_tab");
			if (startTab == null) {
				startTab = "";
			}
			startItem = intent.getExtras().getString("send_intent_start_item");
			if (startItem == null) {
				startItem = "";
			}
			startCombo = intent.getExtras().getString("send_intent_start_combo");
			if (startCombo == null) {
				startCombo = "";
			}

		}
		logMessage("initIntentValues :: gid=" + groupId + ", gubun_="
				+ gubun + ", code=" + itemCode + ", bpos=" + positionText
				+ ", tab="+startTab+", item="+startItem+", combo="+startCombo);
	}

	public void initData() {
		logMessage("initData");
		database = new LogDao(this);
		itemInfoList = new ArrayList();
		stockItemList = new ArrayList();

		/** Sub 메뉴 관련 데이터 초기화 */
		ArrayList tmpMenuList = new ArrayList();
		// Reads two strings by name, current_menu_item_0 and current_menu_item_1; getString throws
		// Resources.NotFoundException if a name is not in the resources.
		for (int idx = 0; idx < 2; idx++) {
			String tmpSearchTxt = "";
			int tmpResourceId = getResources().getIdentifier("current_menu_item_" + idx, "string", getPackageName());

			tmpSearchTxt = getString(tmpResourceId);
			tmpMenuList.add(tmpSearchTxt);
		}
		subMenu = new ListPopupMenu(this, tmpMenuList,
				R.layout.menu_sub, new SubMenuListener(this));

	}

	/**
	 * Example: a mark at time t and a click at t+999 ms gives true, so the click is ignored; at
	 * t+1000 it is accepted.
	 */
	public boolean isRecentClick() {
		long now = System.currentTimeMillis();
		boolean recent = (now - lastClickTime) < 1000;
		return recent;
	}

	public void markClickTime() {
		lastClickTime = System.currentTimeMillis();
	}

	/** 화면 뷰와 초기 데이터를 설정함 */
	public void initView() {
		// When the stock is missing, no content view is set and only the not-found popup from
		// loadData remains.
		if (!(isMissing())) {
			logMessage("initSetting");
			setContentView(R.layout.cbp_layout_without_pager);
			try {
				titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
				titleMenu.setRightTopMenuType(0);
				titleMenu.setTitleMenu("");
				titleMenu.setCalbacks(this);
			} catch (Exception e) {
				e.printStackTrace();
			}

			pager = (FakeViewPager) findViewById(R.id.pager);

			// Example: position "2" gives currentPage 5002, which getPageIndex maps to slot 2.
			currentPage = this.pagePosition + 5000;
			pager.setCurrentItem(currentPage);

			pageBuilder.savePage(currentPage);
			pageBuilder.updateTitle(currentPage); // the title and a start combo, before the page is bound
			createPage(pager, currentPage, 0, mContext); // instantiate a page

		}

	}

	@Override
	protected void onStart() {
		logMessage("Flow :: onStart");

		super.onStart();

		// A first start, including one after onNewIntent, builds the view. Later starts go through
		// onClickReloadEvent, which does nothing while a request is pending.
		if (firstLoad) {
			startLoad();
		} else {
			onClickReloadEvent();
		}
	}

	public void startLoad() {
		loadData();
		initView();
	}

	public void loadData() {
		logMessage("loadData");

		parsePosition();

		checkMissing();
	}

	public void parsePosition() {
		// Integer.valueOf throws NumberFormatException for text that is not a number; an empty
		// string leaves pagePosition at its previous value.
		if (!positionText.isEmpty()) {
			pagePosition = Integer.valueOf(positionText);
		}
	}

	public void checkMissing() {
		if (stockMissing) {
			showNotFound();
		}
	}

	@Override
	protected void onResume() {
		logMessage("Flow :: onResume");
		// Cleared so onClickReloadEvent can reload again after the pause set it.
		requesting = false;
		super.onResume();
		visible = true;
		mRequestManager = HomeRequestManager.init(this);
		mRequestManager.setType(3);
		mRequestManager.reconnect();
	}

	@Override
	protected void onPause() {
		logMessage("Flow :: onPause");
		// Cancels any task kept through setUserInfo so it does not finish while the screen is
		// paused.
		if (userInfo != null) {
			CommonUtil.cancelTask(userInfo);
		}
		requesting = true;
		super.onPause();
	}

	@Override
	protected void onStop() {
		logMessage("Flow :: onStop");
		visible = false;
		if(mRequestManager != null)
		{
			// Clears the request manager's extra list while hidden; rolling is also stopped so no
			// roll message fires off screen.
			mRequestManager.setEtcList(null);
		}
		super.onStop();
		if (rollingMode) {
			setRollingMode(false);
		}

	}

	@Override
	protected void onDestroy() {
		logMessage("Flow :: onDestroy");
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		logMessage("Flow :: onRestart");
		super.onRestart();
		requesting = false;
		try {
			// Refreshes the detail of the visible page; a failure is only printed so
			// refreshCurrentPage still runs.
			StockListView stockView = (StockListView) getPageView(currentPage);
			stockView.refreshStockDetail();
		} catch (Exception e) {
			e.printStackTrace();
		}

		refreshCurrentPage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 2013 with RESULT_OK triggers a detail refresh.
		if (requestCode == 2013) {
			if (resultCode == RESULT_OK) {
				StockListView stockView = (StockListView) getPageView(currentPage);
				stockView.refreshStockDetail();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		logMessage("Flow :: onNewIntent");
		super.onNewIntent(intent);
		// Resetting firstLoad makes the next onStart run a full startLoad and the next focus gain
		// request data again.
		parseIntent(intent);
		firstLoad = true;
		requesting = false;
		requestState = 0;
	}

	public boolean setRequesting(boolean p_requesting) {
		this.requesting = p_requesting;
		return this.requesting;
	}

	public String getBaseTitle() {
		return baseTitle;
	}

	private String baseTitle = "";

	public void setBaseTitle(String t) {
		baseTitle = t;
	}

	public void updateRollingTitle(boolean onTouch) {
		// Removing the pending roll first stops overlapping timers. A touch shows the paused title
		// and does not re-arm, so nothing rolls while a finger is down.
		rollHandler.removeMessages(0);
		if (onTouch) {
			try {
				titleMenu.setRollingTitle(baseTitle + " 돌려보기 (일시정지)");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				// For an interval outside the four cases the title is left as it was, but the next
				// roll is still scheduled.
				switch (rollIntervalMs) {
				case 5000:
					titleMenu.setRollingTitle(baseTitle + " 돌려보기 (5초)");
					break;
				case 10000:
					titleMenu.setRollingTitle(baseTitle + " 돌려보기 (10초)");
					break;
				case 15000:
					titleMenu.setRollingTitle(baseTitle + " 돌려보기 (15초)");
					break;
				case 20000:
					titleMenu.setRollingTitle(baseTitle + " 돌려보기 (20초)");
					break;
				}
				rollHandler.sendMessageDelayed(rollHandler.obtainMessage(0),
						rollIntervalMs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setRollingTitleText(String txt) {
		titleMenu.setRollingTitle(txt);
	}

	public void setRollInterval(int ms) {
		rollIntervalMs = ms;
	}

	public void btnClick(View p_arg0) {
		// Both header back buttons open screen 1 and finish; header_back keeps the current groupId
		// and header_back_hot sends "0".
		if (p_arg0.getId() == R.id.title_btn_03) {
			mainMenu();
		} else if (p_arg0.getId() == R.id.header_back) {
			SSIntent mintent = new SSIntent();
			mintent.putExtra("send_intent_g_id", groupId);
			mintent.putExtra("send_intent_gubun", "");
			mintent.putExtra("send_intent_c_id", "");
			mintent.setScreenNo(this, 1);
			openActivity(mintent);
			finish();
		} else if (p_arg0.getId() == R.id.header_back_hot) {
			SSIntent mintent = new SSIntent();
			mintent.putExtra("send_intent_g_id", "0");
			mintent.putExtra("send_intent_gubun", "");
			mintent.putExtra("send_intent_c_id", "");
			mintent.setScreenNo(this, 1);
			openActivity(mintent);
			finish();
		} else if (p_arg0.getId() == R.id.header_back_list) {
			finish();
		}
	}


	/** 현재 활성화된 페이지 인덱스 번호를 리턴함 */
	public int getCurrentPageIndex() {
		return getPageIndex(currentPage);
	}

	/** 종목 상세 정보 전문에서 리턴받은 데이터 인덱스 페이지 인덱스를 리턴함 */
	public int getPageIndex(int ind) {
		int count = 0;
		if (groupType == 0
				|| groupType == 1) {
			count = 3;
		} else if (groupType == 2) {
			count = 4;
		}
		int retValue = 0;
		if (count > 0) {
			retValue = (ind - 5000) % count;
			if (retValue < 0) {
				retValue += count;
			}
		}
		return retValue;
	}

	/**
	 * Sign characters are removed because the share text shows direction with an arrow instead.
	 */
	public String formatCode(String p_arg0) {
		String codeName = CommonUtil.formatNumber(p_arg0);
		codeName = codeName.replace("-", "");
		codeName = codeName.replace("+", "");
		return codeName;
	}

	/** 현재 선택된 페이지 인덱스 번호를 임시 저장함 */
	public int savePage(int p_arg0) {
		PrefUtil.setIntPref(getActivity(), "page_select", p_arg0);

		return p_arg0;
	}

	public void setRollingMode(boolean p_onOff) {

		// Calls that repeat the current mode do nothing, so the icon and title changes below run
		// only on a real switch.
		if (rollingMode == p_onOff) {
			return;
		}
		if (p_onOff) {
			int viewmode = PrefUtil.getIntPref(getActivity(), "view_mode");
			// With view_mode 1 or 2, only a toast is shown and rollingMode stays false.
			if (viewmode == 1
					|| viewmode == 2) {
				CommonUtil
						.makeToast(getActivity(),
								R.string.mypage_massage_text05,
								Toast.LENGTH_SHORT)
						.show();
				return;
			}

			rollIntervalMs = 5000;

			try {
				titleMenu.setRollingTitle(baseTitle + " 돌려보기 (5초)");
				getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				titleMenu.setRollingTitleVisibility(true);

				// Turning the detail view off during rolling and back on when it ends; if the page
				// lookup fails, the mode still changes.
				StockListView stockView = (StockListView) getPageView(currentPage);
				StockDetailView detailView = stockView.getDetailView();
				detailView.setViewEnable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			rollHandler.removeMessages(0);
			rollHandler.sendMessageDelayed(rollHandler.obtainMessage(0),
					rollIntervalMs);

			if (GlobalMenuLayout.gnbLayout != null) {
				GlobalMenuLayout.gnbLayout.setGnbMenu(rollingGnbIcons);
			}

			// Set last, so a refused start above leaves the flag unchanged.
			rollingMode = true;
		} else {
			try {
				titleMenu.setRollingTitleVisibility(false);
				StockListView stockView = (StockListView) getPageView(currentPage);
				StockDetailView detailView = stockView.getDetailView();
				detailView.setViewEnable(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			rollHandler.removeMessages(0);

			if (GlobalMenuLayout.gnbLayout != null) {
				GlobalMenuLayout.gnbLayout.setGnbMenu(defaultGnbMenu);
			}
			rollingMode = false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Rolling pauses on press and resumes on release or cancel; the event is still passed on
		// to the views.
		if (rollingMode) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				updateRollingTitle(true);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				updateRollingTitle(false);
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onBackPressed() {
		// While rolling, the first back press only stops rolling.
		if (rollingMode) {
			setRollingMode(false);
		} else {
			super.onBackPressed();
		}
	}

	/** BACK KEY / MENU KEY 상태 설정 모듈 */
	@Override
	public boolean onKeyDown(int p_arg0, KeyEvent p_arg1) {
		boolean result = false;

		if (p_arg0 == KeyEvent.KEYCODE_MENU) {

			// A new global menu is created on each menu key press and stored in the shared static
			// field, with icons matching the current mode.
			GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
			if (rollingMode) {
				GlobalMenuLayout.gnbLayout.setGnbMenu(rollingGnbIcons);
			} else {
				GlobalMenuLayout.gnbLayout.setGnbMenu(defaultGnbMenu);
			}
			GlobalMenuLayout.gnbLayout.setCalbacks(this);

			SSIntent mintent = new SSIntent();
			mintent.setScreenNo(this, 9500);
			openActivity(mintent);

			result = true;
		} else if (p_arg0 == KeyEvent.KEYCODE_BACK) {

			int tmpPageIndex = getPageIndex(currentPage);
			StockListView sv = (StockListView) getPageView(getCurrentIndex());

			logMessage("onKeyDown(),KEYCODE_BACK  idx:" + tmpPageIndex + " ,group:" + groupType);
			if (sv != null) {
				logMessage("exp:" + sv.isDetailReady());
			}
			// For groupType 2 slots 2 and 3, back first clears an open detail and leaves the
			// screen only on a later press.
			if (groupType == 2
					&& (tmpPageIndex == 2 || tmpPageIndex == 3)
					&& sv != null && sv.isDetailReady()) {

				sv.clearDetail();

			} else {
				onBackPressed();
			}
			result = true;
		} else {
			result = super.onKeyDown(p_arg0, p_arg1);
		}

		return result;
	}

	@Override
	public void onGnbBack() {
		if (GlobalMenuLayout.gnbLayout != null) {
			GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
		}
	}

	@Override
	public void onHomeMenuSelected(View arg0) {
		setRollingMode(false);
		goHome();
	}

	@Override
	public void onGnbMenuSelected(View p_arg0, int num) {
	}

	@Override
	public void onSubMenuSelected(View p_arg0, int num) {
		// Debounced like showOptionPopup; a selection accepted here only stops rolling.
		if (isRecentClick() == false) {
			markClickTime();
			setRollingMode(false);
		}
	}

	@Override
	public void onRightTopMenuSelected(View arg0) {
		if (arg0.getId() == R.id.btn_auto_start) {
			if (rollingMode == false) {
				setRollingMode(true);
			}
		} else if (arg0.getId() == R.id.btn_auto_stop) {
			if (rollingMode) {
				setRollingMode(false);
			}
		} else if (arg0.getId() == R.id.btn_share) {

			// Every fallback shares with null text: no list data, no copy, an empty list, or any
			// item without a name.
			ListDataSet results = getStockItem();
			if(results == null)
			{
				share(arg0, null);
				return;
			}
			ArrayList res = EntityConverter.copyItems(results);
			if (res == null) {
				share(arg0, null);
			} else {
				int count = res.size();
				if (count > 0) {

					StringBuffer buff = new StringBuffer();
					for (int i = 0; i < count; i++) {
						StockData data = (StockData) res.get(i);
						if (CommonUtil.isEmpty(data
								.getCodeName())) {
							share(arg0, null);
							return;
						} else {
							buff.append(data.getCodeName());
							buff.append(" "
									+ data.getCurrentPrc()
									+ "\n");
							int flag = CommonUtil
									.getChangeSign(data.getRate());
							// Change signs -2 and -1 add a down arrow and 1 and 2 add an up arrow;
							// any other value adds no arrow.
							switch (flag) {
							case -2:
							case -1:
								buff.append("▼");
								break;
							case 1:
							case 2:
								buff.append("▲");
								break;
							default:
								break;
							}

							// Each item adds its name and price, a line with the arrow, its
							// unsigned change and its unsigned rate in parentheses, then a blank
							// line.
							buff.append(formatCode(
									CommonUtil.formatNumber(data.getDaebi()))
									+ " ("
									+ formatCode(data.getRate())
									+ ")" + "\n" + "\n");

						}
					}

					share(arg0, buff.toString());
				} else {
					share(arg0, null);
				}
			}
		}

	}

	/**
	 * Replaces the sub menu built in initData with one that uses a different layout and the
	 * caller's listener.
	 */
	public void initMenu(ArrayList list, AdapterView.OnItemClickListener listener) {
		subMenu = new ListPopupMenu(this, list,
				R.layout.menu_sub_1, listener);
	}

	/**
	 * Errors from the popup, such as a bad anchor or index, are only printed.
	 */
	public void showSubMenu(View anchor, int index) {
		try {
			subMenu.showAtAnchor(anchor, 3);
			subMenu.scrollToItem(index);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismissSubMenu() {
		try {
			subMenu.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTitleMenu(String[] p_args, int p_res) {
		if (titleMenu != null) {
			titleMenu.setTitleMenu(p_args, p_res);
		}
	}

	public void setTitleText(String txt) {
		if (titleMenu != null) {
			titleMenu.setTitleMenu(txt);
		}
	}

	public void setRightTopMenuType(int p_arg0) {
		if (titleMenu != null) {
			titleMenu.setRightTopMenuType(p_arg0);
		}
	}

	public void setGroupType(int p_groupType) {
		groupType = p_groupType;
	}

	public void setGnbMenu(int[] menu) {
		defaultGnbMenu = menu;
		if (GlobalMenuLayout.gnbLayout != null) {
			GlobalMenuLayout.gnbLayout.setGnbMenu(defaultGnbMenu);
		}
	}

	public void showOptionPopup() {
		if (isRecentClick() == false) {
			markClickTime();
			WatchListManagePopup sdp = new WatchListManagePopup(this,
					"", "", "");
			sdp.setOnResultListener(new OptionPopupListener(this));
			sdp.show();
		}
	}

	public void showNotFound() {
		PopupDialog popup = new PopupDialog(this);
		String content = "종목이 존재하지 않습니다.";
		popup.initPopup("알림", content, "확인", 0);
		popup.setOnPopupClickListener(this);
		popup.show();
	}

	public void deleteItem() {
		// The counter goes up before the work and down after it, even when an exception is caught
		// in between.
		pendingOps++;
		try {
			int curPage = currentPage;
			StockListView stockView = (StockListView) getPageView(curPage);
			StockDetailView detailView = stockView.getDetailView();
			String itemCode = detailView.getItemCode();
			if (!itemCode.isEmpty()) {
				String groupId = database.getGroupId(itemCode);
				boolean done = database
						.deleteItem(groupId, itemCode);
				// The detail view receives the inverse of the delete result, so a successful
				// delete passes false.
				detailView.setValue(itemCode, !done);
				CommonUtil.makeToast(getActivity(),R.string.edit_del_ok_message,Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingOps--;
	}

	public void incrementPendingOps() {
		pendingOps++;
	}

	public void decrementPendingOps() {
		pendingOps--;
	}

	public StockPagerActivity getActivity() {
		return this;
	}

	public void sendScroll() {
		scrollHandler.sendEmptyMessage(0);
	}

	public void sendRefresh() {
		refreshHandler.sendEmptyMessage(0);
	}

	public void sendTitleUpdate() {
		titleHandler.sendEmptyMessage(0);
	}

	@Override
	public void onListResult(ArrayList result) {
		// Only the first element is used; it is converted and stored under the current page's
		// slot.
		if (result != null && result.size() != 0) {
			StockItem dat = (StockItem) result.get(0);
			StockData stockData = CommonUtil.toStockData(dat,
					null);

			int indexPage = getPageIndex(currentPage);
			pageBuilder.setItemData(indexPage, stockData);
		}
	}

	public void setPageBuilder(PageBuilder builder) {
		pageBuilder = builder;
	}

	public int getCurrentIndex() {
		return currentPage;
	}

	public int getPagerPosition() {
		return pager.getCurrentItem();
	}
	/**
	 * Matches the Integer tag that createPage sets; when no child matches, child 0 is returned, so
	 * callers always get a view from a non-empty pager.
	 */
	public View findPageView(FakeViewPager p_viewpager, int p_pagePosition) {
		View returnview = null;
		int count = p_viewpager.getChildCount();
		for (int i = 0; i < count; i++) {
			View viewChild = p_viewpager.getChildAt(i);
			int pos = (Integer)viewChild.getTag();
			if (p_pagePosition == pos) {
				returnview = viewChild;
				break;
			}
		}
		if (returnview == null)
		{
			returnview = p_viewpager.getChildAt(0);
		}

		return returnview;
	}

	public View getPageView(int p_currentdpage)
	{
		View pageviewITem = findPageView(pager,
				p_currentdpage);
		return pageviewITem;
	}
	/**
	 * On first load only the pager's current item is bound, with true; after that every created
	 * page is bound with false.
	 */
	public Object createPage(View parent, int p_page, int p_nextindex, Context context) {
		FakeViewPager pager = (FakeViewPager)parent;
		int idx = getPageIndex(p_page);
		int resid = getPageLayout(idx);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");

		View view =  inflater.inflate(resid,
				null,
				false);
		pager.addView(view, p_nextindex);
		if(firstLoad)
		{
			if (this.pager.getCurrentItem() == p_page) {
				pageBuilder.bindItem(idx, p_page, view, true);
			}
		}
		else
		{
			pageBuilder.bindItem(idx, p_page, view, false);
		}
		view.setTag(Integer.valueOf(p_page));
		return view;
	}

	/**
	 * groupType 0 always uses ld2. groupType 1 uses ld2 for slots 1 and 2 and exchange2 for the
	 * others. groupType 2 uses guru2 for slot 2, aic2 for slot 3 and cld2 otherwise. Any other
	 * groupType returns 0.
	 */
	public int getPageLayout(int p_index) {
		int FluctuationLayoutView = R.layout.cbp_pane_ld2;
		logMessage("getPageLayout(), group_type:" + groupType);
		logMessage("getPageLayout(), idx:" + p_index);
		if (groupType == 0) {
			switch (p_index) {
			default: // fall out

			}
		} else if(groupType == 1) {
			switch (p_index) {
				case 1:
				case 2:
					break;

				default:
					FluctuationLayoutView = R.layout.cbp_pane_exchange2;
					break;
			}
		} else if (groupType == 2) {
			switch (p_index) {
				case 1:
					FluctuationLayoutView = R.layout.cbp_pane_cld2;
					break;
				case 2:
					FluctuationLayoutView = R.layout.cbp_pane_guru2;
					break;
				case 3:
					FluctuationLayoutView = R.layout.cbp_pane_aic2;
					break;
				default:
					FluctuationLayoutView = R.layout.cbp_pane_cld2;
					break;
			}
		} else {
			FluctuationLayoutView = 0;
		}

		return FluctuationLayoutView;
	}

	/**
	 * Fills the page from local data first, then asks pageBuilder for fresh data.
	 */
	public void refreshCurrentPage() {
		int i = currentPage;
		refreshPage(i);
		pageBuilder.requestData(i, (StockListView) getPageView(i));
	}

	/**
	 * Returns -1 when no start tab was sent; "2" gives 2, and text that is not a number throws
	 * NumberFormatException.
	 */
	public int getDefaultTab() {
		logMessage("getDefaultTab :: tab="+startTab);
		int tab = -1;
		if(startTab.isEmpty() == false) {
			 tab = Integer.valueOf(startTab);
		}
		return tab;
	}

	public int getStartComboIndex() {
		int index = -1;
		if(startCombo.isEmpty() == false) {
			index = Integer.valueOf(startCombo);
		}
		return index;
	}

	public String getStartItem() {
		return startItem;
	}

	public void setStockItem(ListDataSet item) {
		setStockItemAndList(item, true);
	}

	/**
	 * With appendToList false, only the current item changes and the history list is left alone.
	 */
	public void setStockItemAndList(ListDataSet item, boolean appendToList) {
		stockItem = new ListDataSet();
		stockItem = item;
		if(appendToList) {
			stockItemList.add(stockItem);
		}
	}

	public void setItemInfo(ChartData item) {
		setItemInfoAndList(item, true);
	}

	public void setItemInfoAndList(ChartData item, boolean appendToList) {
		itemInfo = new ChartData();
		itemInfo = item;
		if(appendToList) {
			itemInfoList.add(itemInfo);
		}
	}

	public void setGroupInfo(ResponseBuffer info) {
		groupInfo = new ResponseBuffer();
		groupInfo = info;
	}

	public LogDao getDatabase() {
		return database;
	}

	public ListDataSet getStockItem() {
		return stockItem;
	}

	public ChartData getItemInfo() {
		return itemInfo;
	}

	public ResponseBuffer getGroupInfo() {
		return groupInfo;
	}

	public void clearItemCode() {
		itemCode = "";
	}

	public void clearStartTab() {
		startTab = "";
	}

	public void clearStartItem() {
		startItem = "";
	}

	public void clearStartCombo() {
		startCombo = "";
	}

	/**
	 * Returns {code, name}. The code is filled only when stored stock data exists; the name falls
	 * back to the stored item name and then to "". An empty itemCode gives {"", ""}.
	 */
	public String[] getCodeAndName() {
		String retCode = "";
		String retName = "";
		if (itemCode.isEmpty() == false) {
			String myGroupId = database.getGroupId(itemCode);
			StockData stockData = database.getStockData(myGroupId, itemCode);
			if (stockData == null) {
				retName = database.getItemName(myGroupId, itemCode);
			} else {
				retCode = itemCode;
				retName = stockData.getCodeName();
				if (retName == null || retName.equals("")) {
					retName = database.getItemName(myGroupId, itemCode);
				}
			}
		}
		if (retName == null) {
			retName = "";
		}
		String[] retVal = new String[2];
		retVal[0] = retCode;
		retVal[1] = retName;
		return retVal;
	}

	public boolean isRolling() {
		return rollingMode;
	}

	public void scheduleRoll() {
		rollHandler.removeMessages(0);
		rollHandler.sendMessageDelayed(rollHandler.obtainMessage(0),
				rollIntervalMs);
	}

	@Override
	public void onCustomPopupClose(int type, int what) {
		logMessage("onCustomPopupClose");
		finish();
	}

	@Override
	public void onResult(RecordBuffer data) {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The first focus gain after a load starts the data request; clearing firstLoad then makes
		// createPage bind every later page.
		if (firstLoad && hasFocus) { // page loading occurrs
			logMessage("onWindowFocusChanged : " + hasFocus + ", time=" + (System.currentTimeMillis() - lastCreateTime)/1000.0 + " sec");
			lastCreateTime = System.currentTimeMillis();
			int curIndex = currentPage;
			pageBuilder.requestData(curIndex,
					(StockListView) getPageView(curIndex));
			firstLoad = false;
			logMessage("onWindowFocusChanged : build etc, time=" + (System.currentTimeMillis() - lastCreateTime)/1000.0 + " sec");
		}
	}

	@Override
	public void NetworkEvent(boolean result, String msg, String p_serviceId, String sub_index, Object obj) {
		logMessage("NetworkEvent :: result = " + result + ", main = " + msg + ", sub = " + p_serviceId + ", sub index = " + sub_index);

		// Results that arrive while the reload state is 3 are dropped.
		if (requestState == 3) // pullrefresh state
		{
			logMessage("NetworkEvent :: result = " + result + ", 과도한 플리킹 중... 데이터 수신 스킵.");
		} else {
			if (result) {
				int curIndex = getCurrentPageIndex();
				// Example: groupType 2 with currentPage 5006 accepts only sub_index "2". Failed
				// results and results for other pages are not passed on.
				if (sub_index.equals(String.valueOf(curIndex))) {
					pageBuilder.onNetworkEvent(result, msg, p_serviceId, sub_index, obj);
				} else {
					logMessage("NetworkEvent :: 잘못된 페이지 인덱스 충돌!!! " + curIndex + " vs " + sub_index);
				}
			}
		}
	}

	@Override
	public void NetworkEvent(boolean result, String msg) {
		logMessage("NetworkEvent :: result = " + result);
		// Completion of a request clears the flag so reloads can start again.
		requesting = false;
	}

	@Override
	public void onClickReloadEvent() {
		// Runs only when idle and not requesting; the posted message carries currentPage as its
		// what value.
		if (requestState == 0 && requesting == false) {
			logMessage("onClickReloadEvent");
			requestState = 3;
			reloadHandler.sendMessage(reloadHandler
					.obtainMessage(currentPage));
		}
	}

	public NetworkTask getUserInfo() {
		return userInfo;
	}

	public NetworkTask setUserInfo(NetworkTask data) {
		userInfo = data;
		return data;
	}

	public int getSavedPage() {
		return PrefUtil.getIntPref(getActivity(), "page_select");
	}

	public void refreshPage(int index) {
		StockListView stockView = (StockListView) getPageView(index);
		// Stored daily, investor and base data are loaded only when updateDetail accepts the
		// page's stock data, keyed by its gubun and code.
		stockView.reloadDetail();
		StockData stockData = stockView.getStockData();
		boolean res = stockView.updateDetail(stockData);
		if (res) {
			stockView.setDailyData(database
					.getDailyData(stockData.getGubun(),
							stockData.getCode()));
			stockView.setInvestorData(database.getInvestorData(stockData.getGubun(),
					stockData.getCode()));
			stockView.setBaseList(
					database.getBaseList(stockData.getGubun(),
							stockData.getCode()), true);
		}

		// The scroll message container is hidden for the pager's current item and shown for any
		// other page.
		if (pager.getCurrentItem() == index) {
			stockView.findViewById(
					R.id.mypage_scrollmassage_container).setVisibility(
					View.GONE);
		} else {
			stockView.findViewById(
					R.id.mypage_scrollmassage_container).setVisibility(
					View.VISIBLE);
		}
	}

	public boolean isMissing() {
		return stockMissing;
	}
}
