/*
 * Runs a three-tab home screen in a HomeViewPager whose widget tab shows up to eight stock lists,
 * chosen by the widgetVisibility flags. loadHomeData builds one NetworkTask naming every visible
 * list code. Its answers arrive in the five-argument NetworkEvent, which converts each
 * ListDataSet, trims the ranking lists to three rows, fills the list views and decides whether to
 * post a retry to uiHandler. refreshWidgetList gathers the distinct codes of visible rows whose
 * gubun reads as type 1, kind 0 and hands them to the shared mRequestManager, whose live quotes
 * come back through onListResult. The flags isResumed, isPaused and isBlocked, set by lifecycle
 * and popup callbacks, gate reloads and clicks, and the lists are saved to LogDao from onPause or
 * onStop depending on API level and processEnding.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.listener.InputCallback;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.BottomView;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.help.AllHelpActivity;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ListDetail;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.net2.ErrorMessages;
import com.eltevia.mc.crypto.RecordBuffer;
import com.eltevia.mc.crypto.StockItem;
import com.eltevia.mc.home.HomeItem;
import com.eltevia.mc.home.HomeRequestManager;
import com.eltevia.mc.home.ResultListener;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

/**
 * Implements the listener interfaces of the pager, the tab buttons, the widget list views, the
 * popups and the network layer, so each of them reports back to this one activity.
 */
public class HomePage extends BaseActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, GlobalMenuLayout.Callbacks, PopupCloseListener, ReloadEventListener,
		InputCallback, IngiClickCallback, WidgetClickListener,
		IngiListCallbacks, NewsItemListener, PriceTotalItemListener,
		RefreshListener, HomeMenuConstants, MenuStateListener,
		MenuSelectionListener, DaegaClickCallback, ExchangeRateClickCallback,
		GapriseClickCallback, NetworkEventListener, ResultListener

{
	/**
	 * Widget
	 */
	TotalMenuLayout totalMenuLayout = null;

	WidgetLayout widgetLayout = null;

	MyMenuLayout myMenuLayout = null;

	final String logTag = "WidgetHomePage";
	private final int timeoutMs = 10000;
	/**
	 * The pager positions are turned into tabs by taking them modulo pageCount: 4998 % 3 = 0
	 * (widget), 4999 % 3 = 1 (my menu), 5000 % 3 = 2 (total menu).
	 */
	private final int pageWidget = 4998;
	private final int pageMyMenu = 4999;
	private final int pageTotalMenu = 5000;
	/**
	 * The first pager item; onCreate replaces it from the HOME_POSITION extra before the pager is
	 * set up.
	 */
	private int currentPageIndex = pageWidget;
	private final int pageCount = 3;
	/**
	 * Tab indices are compared with a pager position already reduced modulo pageCount.
	 */
	private final int widgetTabIndex = 0;
	private final int myMenuTabIndex = 1;
	private final int totalMenuTabIndex = 2;
	int tabIndex = widgetTabIndex;
	private final int kindMyIcon = 1;
	private final int kindJisu = 2;
	private final int kindPriceTotal = 3;
	private final int kindDaega = 4;
	private final int kindIngi = 5;
	private final int kindGaprise = 6;
	private final int kindNews = 7;
	/**
	 * These codes are sent as widget types in loadHomeData, matched against dataType in
	 * NetworkEvent, and used as the gubun under which saveHomeData stores each list.
	 */
	private final String jisuCode = "2";
	private final String myIconCode = "0";
	private final String priceTotalCode = "8";
	private final String daegaCode = "9";
	private final String ingiCode = "10";
	private final String gapriseCode = "11";
	private final String exchangeRateCode = "3";
	private final String newsCode = "12";
	Context context = null;
	/**
	 * refreshWidgetList and onClickReloadEvent do nothing while this is false. onCreate and
	 * onResume set it, and stopRequest, onStop and onPause with processEnding 1 clear it.
	 */
	boolean isResumed = true;
	/**
	 * Window of my icon rows, inclusive, that refreshWidgetList subscribes; -1 in both means no
	 * row. It is recomputed from the scroll position only when the list has more than ten rows.
	 */
	int firstVisibleIndex = -1;
	int lastVisibleIndex = -1;
	int visibleCount = 0;
	private ScreenStateReceiver screenReceiver = null; // Screen의 On/Off 상태를 계오
	private NetworkTask networkTask = null;
	private Button totalMenuButton = null;
	private Button widgetButton = null;
	private Button myMenuButton = null;
	private ImageButton widgetEditButton = null;
	private ImageButton menuSearchButton = null;
	private BottomView bottomView = null;
	/**
	 * onResume sets each entry's visibility from widgetVisibility at the same index, so this list
	 * must not hold more than eight views.
	 */
	ArrayList tabViews = new ArrayList();
	WidgetMyIconListView myIconListView = null;
	WidgetPriceTotalListView priceTotalListView = null;
	WidgetDaegaListView daegaListView = null;
	WidgetIngiListView ingiListView = null;
	WidgetGapriseListView gapriseListView = null;
	WidgetExchangeRateListView exchangeRateListView = null;
	WidgetNewsListView newsListView = null;
	ArrayList myIconList;
	ArrayList jisuList;
	ArrayList priceTotalList;
	ArrayList daegaList;
	ArrayList ingiList;
	ArrayList gapriseList;
	ArrayList exchangeRateList;
	ArrayList newsList;
	/**
	 * Index map, as used in loadHomeData: 0 my icon, 1 priceTotal, 2 jisu, 3 daega, 4 ingi, 5
	 * gaprise, 6 exchange rate, 7 news. WidgetEdit.loadCheckStates fills it in onCreate and again
	 * on each later onResume.
	 */
	boolean[] widgetVisibility = new boolean[8];
	/**
	 * Lets onResume tell the first resume, which follows onCreate, from later ones that must
	 * rebuild the request manager.
	 */
	private boolean firstResume = true;
	/**
	 * Set when loadHomeData starts; onResume skips its reload when less than 2000 ms have passed
	 * since then.
	 */
	private long lastRequestTime = 0;
	/**
	 * Time of the last accepted click for isClickBlocked; onResume resets it, so clicks in the
	 * first 500 ms after a resume are dropped.
	 */
	private long lastClickTime = 0;
	HomeViewPager pager;
	private HomePagerAdapter pagerAdapter;
	ResponseBuffer chartData;
	LogDao database = null;
	/**
	 * Group id stored in the "mypage_uid" preference; reloadGroup selects the group with this id
	 * when it exists.
	 */
	private String mypageUid = null;
	/**
	 * Taken from GroupItem.getGroupCode through CommonUtil.toInt in reloadGroup, and from the list
	 * size after a deletion; 0 shows the empty my icon layout and stops loadHomeData from
	 * requesting the group.
	 */
	private int groupItemCount = 0;
	private ArrayList groupList;
	String groupName = null;
	/**
	 * Static, so getGroupCode can read it without an instance. It holds the selected group's id,
	 * or "" after reloadGroup finds no groups, and stays null until the first reloadGroup.
	 */
	static String groupCode = null;
	private int groupIndex = 0;
	boolean autoUpdateEnabled = false;
	int updateCycle = 0;
	boolean isPaused = false;
	/**
	 * Set from the display metrics in onCreate; getStringWidthDp and the scroll window in
	 * refreshWidgetList divide by it, so both need onCreate to have run first.
	 */
	public static float density = 0;
	private final int msgShowPopup = 100;
	private final int msgRefreshWidget = 100;
	private final int msgAutoRefresh = 101;
	/**
	 * Retry requests are posted with delays from 10 ms to 2000 ms; most senders first remove a
	 * pending copy, so only the newest delay counts.
	 */
	private final int msgRetryRequest = 102;
	private final int msgReloadScroll = 103;
	/**
	 * The ranking lists post their retry after retryDelayMs - 1000 = 1000 ms, and the interest
	 * list after the full 2000 ms.
	 */
	private final int retryDelayMs = 2000;
	/**
	 * Static flags set in onCreate and consumed by onResume or onCustomPopupClose; being static,
	 * they are shared by every instance of this activity.
	 */
	public static boolean showEventPage = false;
	public static boolean showHelpPage = false;
	public static boolean showNoticePopup = false;
	public static boolean hasPendingMenu = false;
	/**
	 * Copies of the global gMenuID and gJCode, kept because onCreate clears the globals before the
	 * pending menu can be opened.
	 */
	String pendingMenuId = null;
	String pendingJCode = null;
	private Handler uiHandler = null;
	private PopupDialog noticePopup = null;
	/**
	 * Stays true while the notice popup is open, so onResume does not start a reload behind it.
	 */
	private boolean isPopupShowing = false;
	/**
	 * Set in onCreate when an event page, help page or pending menu is waiting. It stops
	 * loadHomeData, onClick, onWidgetClick and the menu and back keys; onResume clears it only in
	 * its notice-popup branch.
	 */
	boolean isBlocked = false;

	/**
	 * Converts the font size from dp to px using density, measures the text with a bold,
	 * anti-aliased default-family Paint, rounds up, and converts back to dp. Example with density
	 * 2 and font_dp 12: font_px 24; a measured 50.3 px becomes 51, and 51 / 2 = 25.5 truncates to
	 * 25. Null or empty text returns 0, and font_dp of 0 or less logs and returns 0.
	 */
	public static int getStringWidthDp(String str, int font_dp) {

		int width = 0;
		int font_px = (int) (density * font_dp);

		if (str == null || str.length() == 0)
			return width;

		if (font_dp <= 0) {
			Log.e("WidgetHomePage", "getStringWidthDP(), error, font_dp :" + font_dp);
		} else {
			Paint pt = new Paint();
			String familyName = null;
			int KOREAN_STYLE = Typeface.NORMAL;
			Typeface font = Typeface.create(familyName, KOREAN_STYLE);
			pt.setTypeface(font);
			pt.setTextSize(font_px);
			pt.setAntiAlias(true);
			// Fake bold widens the glyphs, so the measured width matches bold text of this size.
			pt.setFakeBoldText(true);
			pt.setColor(Color.BLACK);
			width = (int) Math.ceil(pt.measureText(str));
			// The int width is divided by a float, and the cast truncates toward zero.
			width = (int) (width / density);
		}

		return width;
	}

	/**
	 * Opens the menu with code A2000 for the given row's code; a null row does nothing.
	 */
	private void openMenuItem(StockData item) {

		if (item == null)
			return;

		String type = item.getGubun();

		if ("1".equals(type) || "2".equals(type)) {
			new StringBuffer(type).append(item.getMarketText()).toString();
		}

		// With a mail token stored, stopRequest runs first, so refreshWidgetList stays idle until
		// onResume sets isResumed again.
		if (hasMailToken()) {
			stopRequest();
		}

		goPushMenu("A2000", item.getCode());
	}

	/**
	 * Compares the old list (list1, may be null) with the new list (list2, must be non-null) by
	 * size and by the code at each position. Order counts, so the same codes in a different order
	 * count as a change. Any change, or a list unchanged while nothing is subscribed (onStop dropped
	 * it), schedules msgRetryRequest after 1000 ms, replacing one already pending.
	 */
	private boolean isListChanged(ArrayList list1, ArrayList list2) {

		boolean isChanged = false;

		// An empty new list counts as a change only when the old list had rows; two empty or null
		// lists count as unchanged.
		if (list2.size() == 0) {
			if (list1 != null && list1.size() > 0) {
				isChanged = true;
			}
		} else if (list2.size() > 0) {
			if (list1 == null || list1.size() == 0) {
				isChanged = true;
			} else if (list2.size() > 0 && list1.size() > 0) {
				// Lists of different sizes always count as changed, for example an old list of
				// three rows against a new list of two.
				if (list2.size() == list1.size()) {
					for (int i = 0; i < list1.size(); i++) {
						if (!((StockData) list2.get(i)).getCode().equals(
								((StockData) list1.get(i)).getCode())) {
							isChanged = true;
							break;
						}
					}
				} else {
					isChanged = true;
				}
			}
		}

		if (isChanged || (mRequestManager != null && !mRequestManager.hasItems(0))) {
			if (uiHandler.hasMessages(msgRetryRequest)) {
				uiHandler.removeMessages(msgRetryRequest);
			}
			uiHandler.sendEmptyMessageDelayed(msgRetryRequest, 1000);
		}

		return isChanged;
	}

	/**
	 * Sets the title from groupName and, when requestData is true, loads the stored rows of the
	 * selected group into myIconListView. It does nothing until reloadGroup has set groupName.
	 */
	private void updateMyIconView(boolean requestData) {

		if (widgetLayout == null || groupName == null)
			return;

		if (groupName != null) {
			TextView tvTitle = (TextView) widgetLayout
					.findViewById(R.id.text_title_myicon);
			tvTitle.setText(getString(R.string.str_widget_title_interest) + " - " + groupName);
		}

		ArrayList myIconList = null;

		if (requestData) {
			// Clearing the field while the view gets the freshly loaded list means the next
			// interest answer in NetworkEvent skips its code-by-code comparison and is accepted.
			this.myIconList = null;

			if (groupCode != null && !groupCode.equals("")) {
				myIconList = getMyIconList(groupIndex);
				myIconListView.setData(myIconList);
			}
		}

		// The empty layout follows groupItemCount rather than the rows just loaded.
		if (groupItemCount == 0) {
			widgetLayout.findViewById(R.id.layout_empty_myicon).setVisibility(
					View.VISIBLE);
		} else {
			widgetLayout.findViewById(R.id.layout_empty_myicon).setVisibility(
					View.INVISIBLE);
		}
	}

	/**
	 * Builds the list of codes for live quotes: my icon rows inside the visible window first, then
	 * priceTotal, daega, ingi and gaprise rows, each list only when its widget is visible. Jisu,
	 * exchange rate and news rows are never included. Nothing happens unless the screen is resumed
	 * and both the request manager and widgetLayout exist.
	 */
	void refreshWidgetList(boolean isAuto) {

		if (!isResumed || mRequestManager == null || widgetLayout == null)
			return;

		ArrayList homeItems = new ArrayList();
		int count;
		HomeItem homeItem;
		StockData data;
		String type;
		String kind;

		// MyIcon
		if (widgetVisibility[0] && myIconList != null && myIconList.size() > 0) {
			count = myIconList.size();

			// With ten rows or fewer a manual call covers every row, for example rows 0 to 7 when
			// there are eight. An automatic call keeps the window from the previous computation.
			if (isAuto || count <= 10) {
				if (!isAuto) {
					firstVisibleIndex = 0;
					lastVisibleIndex = count - 1;
				}
			} else {
				WidgetScrollView scrollView = (WidgetScrollView) widgetLayout
						.findViewById(R.id.scroll_widget);
				Rect rect = new Rect();
				scrollView.getLocalVisibleRect(rect);

				// Converts the visible rectangle to dp. At or above 47 dp the window starts at row
				// 0; otherwise each 56 dp past 47 moves it one row. Example at density 2 with top
				// 250 px and bottom 1250 px: top 125 dp gives first row (125 - 47) / 56 = 1, and
				// visibleCount is (625 - 125) / 56 + 2 = 10, so the last row is 10, clipped to
				// count - 1.
				int top = (int) (rect.top / density);
				int bottom = (int) (rect.bottom / density);

				if (top <= 47) {
					firstVisibleIndex = 0;
				} else {
					firstVisibleIndex = (top - 47) / 56;
				}

				visibleCount = (bottom - top) / 56 + 2;

				// A window starting past the end clears both bounds, so no my icon row is
				// subscribed.
				if (firstVisibleIndex >= count) {
					firstVisibleIndex = -1;
					lastVisibleIndex = -1;
				} else if (firstVisibleIndex >= 0) {
					lastVisibleIndex = firstVisibleIndex + visibleCount - 1;
					if (lastVisibleIndex >= count) {
						lastVisibleIndex = count - 1;
					}
				}

				DebugLog.debugSocket32(logTag, "mFirst: "
						+ firstVisibleIndex + " ,mEnd: " + lastVisibleIndex);
			}

			if (firstVisibleIndex >= 0 && lastVisibleIndex >= 0) {
				// The loop is also bounded by count, since lastVisibleIndex can outlive a list
				// that has since shrunk.
				for (int i = firstVisibleIndex; i <= lastVisibleIndex
						&& i < count; i++) {
					data = (StockData) myIconList.get(i);

					// A one-character gubun is the type, and the kind comes from the market text;
					// a two-character gubun holds the type and the kind; any other length is
					// skipped. Only type 1 with kind 0 is subscribed, so gubun "10" is kept, while
					// "1" with market text "1" is not.
					if (data.getGubun().length() == 1) {
						type = data.getGubun();
						kind = data.getMarketText();
					} else {
						if (data.getGubun().length() != 2)
							continue;

						type = data.getGubun().substring(0, 1);
						kind = data.getGubun().substring(1, 2);
					}

					if (type.equals("1") && kind.equals("0")) {
						homeItem = new HomeItem();
						homeItem.setCode(data.getCode());
						homeItems.add(homeItem);
					}
				}
			}
		}

		// 전체
		if (widgetVisibility[1]) {
			// count is taken before the loop, so each row is checked only against items gathered
			// from earlier lists, and two equal codes within priceTotal itself are both added.
			count = homeItems.size();
			if (priceTotalList != null && priceTotalList.size() > 0) {
				for (int i = 0; i < priceTotalList.size(); i++) {
					data = (StockData) priceTotalList.get(i);

					if (data.getGubun().length() == 1) {
						type = data.getGubun();
						kind = data.getMarketText();
					} else {
						if (data.getGubun().length() != 2)
							continue;

						type = data.getGubun().substring(0, 1);
						kind = data.getGubun().substring(1, 2);
					}

					if (type.equals("1") && kind.equals("0")) {
						homeItem = new HomeItem();
						homeItem.setCode(data.getCode());

						if (count != 0) {
							boolean isDuplicate = false;

							for (int j = 0; j < count; j++) {
								if (((HomeItem) homeItems.get(j)).getCode().equals(
										homeItem.getCode())) {
									isDuplicate = true;
									break;
								}
							}

							if (!isDuplicate) {
								homeItems.add(homeItem);
							}
						} else {
							homeItems.add(homeItem);
						}
					}
				}
			}
		}

		// 대가
		if (widgetVisibility[3]) {
			// Same collection and duplicate rule as the priceTotal block, for daega rows when
			// widget 3 is visible.
			count = homeItems.size();
			if (daegaList != null && daegaList.size() > 0) {
				for (int i = 0; i < daegaList.size(); i++) {
					data = (StockData) daegaList.get(i);

					if (data.getGubun().length() == 1) {
						type = data.getGubun();
						kind = data.getMarketText();
					} else {
						if (data.getGubun().length() != 2)
							continue;

						type = data.getGubun().substring(0, 1);
						kind = data.getGubun().substring(1, 2);
					}

					if (type.equals("1") && kind.equals("0")) {
						homeItem = new HomeItem();
						homeItem.setCode(data.getCode());

						if (count != 0) {
							boolean isDuplicate = false;

							for (int j = 0; j < count; j++) {
								if (((HomeItem) homeItems.get(j)).getCode().equals(
										homeItem.getCode())) {
									isDuplicate = true;
									break;
								}
							}

							if (!isDuplicate) {
								homeItems.add(homeItem);
							}
						} else {
							homeItems.add(homeItem);
						}
					}
				}
			}
		}

		// 인기
		if (widgetVisibility[4]) {
			// Same collection and duplicate rule as the priceTotal block, for ingi rows when
			// widget 4 is visible.
			count = homeItems.size();
			if (ingiList != null && ingiList.size() > 0) {
				for (int i = 0; i < ingiList.size(); i++) {
					data = (StockData) ingiList.get(i);

					if (data.getGubun().length() == 1) {
						type = data.getGubun();
						kind = data.getMarketText();
					} else {
						if (data.getGubun().length() != 2)
							continue;

						type = data.getGubun().substring(0, 1);
						kind = data.getGubun().substring(1, 2);
					}

					if (type.equals("1") && kind.equals("0")) {
						homeItem = new HomeItem();
						homeItem.setCode(data.getCode());

						if (count != 0) {
							boolean isDuplicate = false;

							for (int j = 0; j < count; j++) {
								if (((HomeItem) homeItems.get(j)).getCode().equals(
										homeItem.getCode())) {
									isDuplicate = true;
									break;
								}
							}

							if (!isDuplicate) {
								homeItems.add(homeItem);
							}
						} else {
							homeItems.add(homeItem);
						}
					}
				}
			}
		}

		// 급등
		if (widgetVisibility[5]) {
			// Same collection and duplicate rule as the priceTotal block, for gaprise rows when
			// widget 5 is visible.
			count = homeItems.size();
			if (gapriseList != null && gapriseList.size() > 0) {
				for (int i = 0; i < gapriseList.size(); i++) {
					data = (StockData) gapriseList.get(i);

					if (data.getGubun().length() == 1) {
						type = data.getGubun();
						kind = data.getMarketText();
					} else {
						if (data.getGubun().length() != 2)
							continue;

						type = data.getGubun().substring(0, 1);
						kind = data.getGubun().substring(1, 2);
					}

					if (type.equals("1") && kind.equals("0")) {
						homeItem = new HomeItem();
						homeItem.setCode(data.getCode());

						if (count != 0) {
							boolean isDuplicate = false;

							for (int j = 0; j < count; j++) {
								if (((HomeItem) homeItems.get(j)).getCode().equals(
										homeItem.getCode())) {
									isDuplicate = true;
									break;
								}
							}

							if (!isDuplicate) {
								homeItems.add(homeItem);
							}
						} else {
							homeItems.add(homeItem);
						}
					}
				}
			}
		}

		// When no row qualifies, setHomeList is not called and the manager keeps whatever list it
		// had before.
		if (homeItems.size() > 0) {
			boolean ret = mRequestManager.setHomeList(homeItems);
			DebugLog.debugSocket8(logTag, "ret: " + ret);
		}
	}

	public static String getGroupCode() {
		return groupCode;
	}

	/**
	 * Clears all three tab buttons, then selects one; any position outside 0 to 2 selects the
	 * total menu button.
	 */
	private void setTabSelected(int position) {
		totalMenuButton.setSelected(false);
		widgetButton.setSelected(false);
		myMenuButton.setSelected(false);

		if (position == widgetTabIndex) {
			widgetButton.setSelected(true);
		} else if (position == myMenuTabIndex) {
			myMenuButton.setSelected(true);
		} else if (position == totalMenuTabIndex) {
			totalMenuButton.setSelected(true);
		} else {
			totalMenuButton.setSelected(true);
		}
	}

	/**
	 * Clearing isResumed halts refreshWidgetList, and the running NetworkTask is cancelled and
	 * dropped.
	 */
	private void stopRequest() {
		this.isResumed = false;

		if (networkTask != null) {
			CommonUtil.cancelTask(networkTask);
			networkTask = null;
		}
	}

	/**
	 * Blocks clicks that come within 500 ms of the last accepted one. Example: accepted at 1000,
	 * blocked at 1300 without moving lastClickTime, accepted again at 1501. A clock that jumps
	 * backwards resets lastClickTime and lets the click through.
	 */
	private boolean isClickBlocked() {
		boolean isBlocked = false;
		long currentTime = System.currentTimeMillis();

		if (currentTime < lastClickTime) {
			lastClickTime = currentTime;
		} else if (currentTime < (lastClickTime + 500)) {
			isBlocked = true;
		} else {
			lastClickTime = currentTime;
		}

		return isBlocked;
	}

	/**
	 * Reads the notice type, title and contents from preferences and shows the web popup only for
	 * type "3". The popup is tagged msgShowPopup, so closing it lands in that case of
	 * onCustomPopupClose.
	 */
	final void showNoticeDialog() {

		String noticeType = PrefUtil.getStringPref(this, "android.notice.type");
		String noticeTitle = PrefUtil.getStringPref(this,
				"android.notice.title");
		String noticeContents = PrefUtil.getStringPref(this,
				"android.notice.contents");
		Uri.parse(noticeContents);

		if (noticeType.equals("3")) {
			isPopupShowing = true;
			noticePopup = new PopupDialog(this);
			noticePopup.initPopupWebCheckbox(noticeTitle, noticeContents, "확인",
					msgShowPopup);
			noticePopup.setOnPopupClickListener(this);
			noticePopup.show();
		}
	}

	/**
	 * Each non-empty list is written under its own code, with setGubun called before each save.
	 * The my icon and news lists are not written here. One exception is logged and skips every
	 * list after it.
	 */
	private void saveHomeData() {
		try {
			if (jisuList != null && jisuList.size() > 0) {
				database.setGubun(jisuCode);
				database.saveStockList(jisuList, jisuCode);
			}
			if (priceTotalList != null && priceTotalList.size() > 0) {
				database.setGubun(priceTotalCode);
				database.saveStockList(priceTotalList, priceTotalCode);
			}
			if (daegaList != null && daegaList.size() > 0) {
				database.setGubun(daegaCode);
				database.saveStockList(daegaList, daegaCode);
			}
			if (ingiList != null && ingiList.size() > 0) {
				database.setGubun(ingiCode);
				database.saveStockList(ingiList, ingiCode);
			}
			if (gapriseList != null && gapriseList.size() > 0) {
				database.setGubun(gapriseCode);
				database.saveStockList(gapriseList, gapriseCode);
			}
			if (exchangeRateList != null && exchangeRateList.size() > 0) {
				database.setGubun(exchangeRateCode);
				database.saveStockList(exchangeRateList, exchangeRateCode);
			}
		} catch (Exception e) {
			Log.e("Price", "HomeStockData save Error : " + e);
		}
	}

	/**
	 * Fields stay null until onCreate builds the handler and views.
	 */
	public HomePage() {
		this.uiHandler = null;
		this.myMenuLayout = null;
	}

	@Override
	public void onInputEntered(String input) {
	}

	@Override
	public void NetworkEvent(boolean result, String menuId) {
	}

	public HomePage getHomePage() {
		return this;
	}

	/**
	 * The position is reduced modulo pageCount, so 5000 selects tab 2. The chosen tab is stored in
	 * the "homepageRecall" preference. Only the widget tab loads data; the other tabs clear the
	 * manager's home list, which stops quotes while the widgets are hidden.
	 */
	@Override
	public void onPageSelected(int position) {
		position %= pageCount;

		setTabSelected(position);
		bottomView.setVisibility(position == widgetTabIndex ? View.VISIBLE
				: View.GONE);

		if (position == widgetTabIndex) {
			updateTabView(widgetTabIndex);
			PrefUtil.setStringPref(this, "homepageRecall", "0");
		} else if (position == myMenuTabIndex) {
			updateTabView(myMenuTabIndex);
			PrefUtil.setStringPref(this, "homepageRecall", "1");
		} else if (position == totalMenuTabIndex) {
			updateTabView(totalMenuTabIndex);
			PrefUtil.setStringPref(this, "homepageRecall", "2");
		}

		if (position == widgetTabIndex) {
			loadHomeData();
		} else if (mRequestManager != null) {
			mRequestManager.setHomeList((ArrayList) null);
		}
	}

	/**
	 * Handles list answers only while not paused and only for a successful menuId "12", branching
	 * on dataType, which carries one of the widget codes.
	 */
	@Override
	public void NetworkEvent(boolean result, String menuId, String listId,
			String dataType, Object listData) {

		if (this.isPaused)
			return;

		if (result && menuId.equals("12")) {
			// For jisu, listId "0" carries the list and listId "4" the chart data; both go
			// straight to widgetLayout.
			if ("2".equals(dataType)) {
				if (listId.equals("0") && listData != null) {
					jisuList = (ArrayList) EntityConverter
							.copyItems((ListDataSet) listData);

					if (widgetLayout != null && jisuList != null) {
						widgetLayout.setData(jisuList);
					}
				}

				if (listId.equals("4") && listData != null) {
					chartData = (ResponseBuffer) listData;

					if (widgetLayout != null && chartData != null) {
						widgetLayout.setChartData(chartData);
					}
				}
			} else if ("0".equals(dataType)) {
				Log.d(logTag, "NetworkEvent(), WIDGET_INTEREST");

				// When a list is already shown, an answer whose row count or code order differs
				// from it is dropped entirely, before any retry or save.
				if (listId.equals("0") && listData != null) {
					ListDataSet set = (ListDataSet) listData;
					ArrayList stocks = EntityConverter.copyItems(set);

					if (widgetLayout != null && stocks != null) {

						if (myIconList != null) {
							if (stocks.size() != myIconList.size()) {
								return;
							}

							for (int i = 0, l = stocks.size(); i < l; i++) {
								if (!((StockData) stocks.get(i)).getCode().equals(
										((StockData) myIconList.get(i))
												.getCode())) {
									Log.d(logTag, "return");
									return;
								}
							}
						}

						// A new retry is scheduled when the quote connection is down or not
						// receiving, or nothing is subscribed, replacing any pending retry.
						if (tabIndex == widgetTabIndex && mRequestManager != null
								&& (!mRequestManager.isConnected() || !mRequestManager.isReceiving()
										|| !mRequestManager.hasItems(0))) {
							if (uiHandler.hasMessages(msgRetryRequest)) {
								uiHandler.removeMessages(msgRetryRequest);
							}
							uiHandler.sendEmptyMessageDelayed(msgRetryRequest,
									retryDelayMs);
						}

						this.myIconList = stocks;
						database.saveListData(set);

						WidgetMyIconListView myIconListView = (WidgetMyIconListView) widgetLayout
								.findViewById(R.id.list_myicon);
						if (myIconListView != null) {
							myIconListView.setData(myIconList);
						}
					}
				}
			} else if (priceTotalCode.equals(dataType)) {
				Log.d(logTag, "NetworkEvent(), WIDGET_PRICETOTAL");

				if (listId.equals("0") && listData != null) {
					ListDataSet set = (ListDataSet) listData;
					ArrayList stocks = EntityConverter.copyItems(set);
					ArrayList list2 = stocks;

					// Keeps the first three rows, removing from the end: with ten rows, indices 9
					// down to 3 are removed.
					if (list2.size() > 3) {
						for (int i = list2.size() - 1; i >= 3; i--) {
							list2.remove(i);
						}
					}

					// When the connection is down, not receiving, or a retry is already pending,
					// the retry is pushed to 1000 ms from now. Otherwise isListChanged compares
					// the old rows with the new ones and may post its own retry, which is why it
					// runs before the field is replaced below.
					if (tabIndex == widgetTabIndex) {
						if (mRequestManager != null && (!mRequestManager.isConnected()
								|| !mRequestManager.isReceiving()
								|| uiHandler.hasMessages(msgRetryRequest))) {
							if (uiHandler.hasMessages(msgRetryRequest)) {
								uiHandler.removeMessages(msgRetryRequest);
							}
							uiHandler.sendEmptyMessageDelayed(msgRetryRequest,
									retryDelayMs - 1000);
						} else {
							this.isListChanged(priceTotalList, list2);
						}
					}

					this.priceTotalList = list2;

					if (this.widgetLayout != null && priceTotalList != null) {
						WidgetPriceTotalListView priceTotalListView = (WidgetPriceTotalListView) widgetLayout
								.findViewById(R.id.list_pricetotal);
						if (priceTotalListView != null) {
							priceTotalListView.setData(priceTotalList);
						}
					}
				}
			} else if (daegaCode.equals(dataType)) {
				Log.d(logTag, "NetworkEvent(), WIDGET_DAEGA");

				if (listId.equals("0") && listData != null) {
					ListDataSet set = (ListDataSet) listData;
					ArrayList stocks = EntityConverter.copyItems(set);
					ArrayList list2 = stocks;

					if (list2.size() > 3) {
						for (int i = list2.size() - 1; i >= 3; i--) {
							list2.remove(i);
						}
					}

					if (tabIndex == widgetTabIndex) {
						if (mRequestManager != null && (!mRequestManager.isConnected()
								|| !mRequestManager.isReceiving()
								|| uiHandler.hasMessages(msgRetryRequest))) {
							if (uiHandler.hasMessages(msgRetryRequest)) {
								uiHandler.removeMessages(msgRetryRequest);
							}
							uiHandler.sendEmptyMessageDelayed(msgRetryRequest,
									retryDelayMs - 1000);
						} else {
							this.isListChanged(daegaList, list2);
						}
					}

					this.daegaList = list2;

					if (this.widgetLayout != null && daegaList != null) {
						WidgetDaegaListView daegaListView = (WidgetDaegaListView) widgetLayout
								.findViewById(R.id.list_daega);
						if (daegaListView != null) {
							// The refresh is posted to the view's message queue instead of running
							// here.
							daegaListView.post(new DaegaListRefresher(this,
									daegaListView));
						}
					}
				}
			} else if (ingiCode.equals(dataType)) {
				Log.d(logTag, "NetworkEvent(), WIDGET_INGI");

				if (listId.equals("0") && listData != null) {
					ListDataSet set = (ListDataSet) listData;
					ArrayList stocks = EntityConverter.copyItems(set);
					ArrayList list2 = stocks;

					if (list2.size() > 3) {
						for (int i = list2.size() - 1; i >= 3; i--) {
							list2.remove(i);
						}
					}

					if (tabIndex == widgetTabIndex) {
						if (mRequestManager != null && (!mRequestManager.isConnected()
								|| !mRequestManager.isReceiving()
								|| uiHandler.hasMessages(msgRetryRequest))) {
							if (uiHandler.hasMessages(msgRetryRequest)) {
								uiHandler.removeMessages(msgRetryRequest);
							}
							uiHandler.sendEmptyMessageDelayed(msgRetryRequest,
									retryDelayMs - 1000);
						} else {
							this.isListChanged(ingiList, list2);
						}
					}

					this.ingiList = list2;

					if (this.widgetLayout != null && ingiList != null) {
						WidgetIngiListView ingiListView = (WidgetIngiListView) widgetLayout
								.findViewById(R.id.list_ingi);
						if (ingiListView != null) {
							ingiListView.post(new IngiListRefresher(this,
									ingiListView));
						}
					}
				}
			} else if (gapriseCode.equals(dataType)) {
				Log.d(logTag, "NetworkEvent(), WIDGET_GAPRISE");

				if (listId.equals("0") && listData != null) {
					ListDataSet set = (ListDataSet) listData;
					ArrayList stocks = EntityConverter.copyItems(set);
					ArrayList list2 = stocks;

					if (list2.size() > 3) {
						for (int i = list2.size() - 1; i >= 3; i--) {
							list2.remove(i);
						}
					}

					if (tabIndex == widgetTabIndex) {
						if (mRequestManager != null && (!mRequestManager.isConnected()
								|| !mRequestManager.isReceiving()
								|| uiHandler.hasMessages(msgRetryRequest))) {
							if (uiHandler.hasMessages(msgRetryRequest)) {
								uiHandler.removeMessages(msgRetryRequest);
							}
							uiHandler.sendEmptyMessageDelayed(msgRetryRequest,
									retryDelayMs - 1000);
						} else {
							this.isListChanged(gapriseList, list2);
						}
					}

					this.gapriseList = list2;

					if (this.widgetLayout != null && gapriseList != null) {
						WidgetGapriseListView gapriseListView = (WidgetGapriseListView) widgetLayout
								.findViewById(R.id.list_gaprise);
						if (gapriseListView != null) {
							gapriseListView.post(new GapriseListRefresher(this,
									gapriseListView));
						}
					}
				}
			} else if (exchangeRateCode.equals(dataType)) {
				// Exchange rate rows are neither trimmed nor checked for retry; the view is
				// refreshed at once and ExchangeRateUpdater is posted through the exbase title
				// view.
				if (listId.equals("0") && listData != null) {
					ListDataSet set = (ListDataSet) listData;
					ArrayList stocks = EntityConverter.copyItems(set);
					this.exchangeRateList = stocks;

					if (this.widgetLayout != null && exchangeRateList != null) {
						WidgetExchangeRateListView exchangeRateListView = (WidgetExchangeRateListView) widgetLayout
								.findViewById(R.id.list_exchangerate);
						if (exchangeRateListView != null) {
							exchangeRateListView.setData(exchangeRateList);
						}

						TextView tvTitle = (TextView) widgetLayout
								.findViewById(R.id.exbase);
						tvTitle.post(new ExchangeRateUpdater(this));
					}
				}
			} else if (newsCode.equals(dataType)) {
				// The same newsList object is cleared and refilled. With five details, only
				// indices 0 and 1 are kept, since the loop breaks after i == 1.
				if (listId.equals("0") && listData != null) {
					if (this.newsList != null) {
						this.newsList.clear();
					} else {
						this.newsList = new ArrayList();
					}

					ListDataSet set = (ListDataSet) listData;

					if (set != null && set.getDetails() != null) {
						// 총 2개뉴스만 쓰임
						ArrayList items = set.getDetails();
						for (int i = 0; i < items.size(); i++) {
							this.newsList.add((ListDetail) items
									.get(i));

							if (i == 1)
								break;
						}
					}

					if (this.widgetLayout != null && this.newsList != null) {
						WidgetNewsListView newsListView = (WidgetNewsListView) widgetLayout
								.findViewById(R.id.list_news);
						// An answer with no details leaves the view showing its old rows while
						// newsList is empty.
						if (newsListView != null && newsList.size() > 0) {
							newsListView.setData(this.newsList);
						}
					}
				}
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Runs on every scroll callback while the pager moves, not once per page change.
		myMenuLayout.resetView();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Opens the menu id stored at searchCategories[row][col][1]; any exception, such as an index
	 * out of range, is swallowed.
	 */
	@Override
	public void onSubMenuClick(int row, int col) {
		try {
			goPushMenu(searchCategories[row][col][1], null);
		} catch (Exception e) {
		}
	}

	@Override
	public void openSubMenu(int row, int col) {
		// The cell at row 7, column 4 opens an external web page through ACTION_VIEW; every other
		// cell behaves like onSubMenuClick.
		if (row == 7 && col == 4) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("https://www.broker.example/mobile/finance/uma/overseas"));
			startActivity(intent);

		} else {
			try {
				goPushMenu(searchCategories[row][col][1], null);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onItemClick(View parent, int position, long id) {

		// The bounds are checked before the debounce, so a tap on a missing row does not move
		// lastClickTime.
		if (myIconList != null && myIconList.size() > position) {
			if (isClickBlocked())
				return;

			StockData item = (StockData) myIconList.get(position);

			if (item != null) {
				if (hasMailToken()) {
					stopRequest();
				}

				goPushMenu("A2050", item.getCode());
			}
		}
	}

	@Override
	public void onResult(RecordBuffer record) {
	}

	/**
	 * Converts only the first item, then passes it to every visible list view that exists. The
	 * jisu, exchange rate and news views are not updated.
	 */
	@Override
	public void onListResult(ArrayList items) {
		if (items == null || items.size() == 0)
			return;

		StockData item = CommonUtil.toStockData(
				(StockItem) items.get(0), null);

		if (myIconListView != null && widgetVisibility[0]) {
			myIconListView.setSocketData(item);
		}

		if (priceTotalListView != null && widgetVisibility[1]) {
			priceTotalListView.setSocketData(item);
		}

		if (daegaListView != null && widgetVisibility[3]) {
			daegaListView.setSocketData(item);
		}

		if (ingiListView != null && widgetVisibility[4]) {
			ingiListView.setSocketData(item);
		}

		if (gapriseListView != null && widgetVisibility[5]) {
			gapriseListView.setSocketData(item);
		}
	}

	@Override
	public void setLoading(boolean value) {
		if (value) {
			pager.unlockSwipe();
		} else {
			pager.lockSwipe();
		}
	}

	/**
	 * Cancels any running task and starts a new one whose answers come back to this activity
	 * through NetworkEvent. The widget code list keeps a fixed order: for example, with only
	 * widgets 0, 2 and 7 visible and a non-empty group, it is {"0", "2", "12"}. lastRequestTime is
	 * updated before the request is built.
	 */
	public void loadHomeData() {

		if (this.isBlocked)
			return;

		lastRequestTime = System.currentTimeMillis();

		if (networkTask != null) {
			CommonUtil.cancelTask(networkTask);
		}

		ArrayList menuCodes = new ArrayList();
		networkTask = new NetworkTask(context, mUIHandler);
		networkTask.setEventListener((NetworkEventListener) context);

		if (this.pager.getCurrentItem() % pageCount == widgetTabIndex) {
			networkTask.setAccountNo("A1300");
		}

		// The my icon list is requested only when its group has items. A selected group sends
		// request type 302 with its code and its stored rows; an empty groupCode sends type 302
		// alone.
		if (widgetVisibility[0] && groupItemCount > 0) {
			menuCodes.add("0");

			if (groupCode != null && !groupCode.equals("")) {
				networkTask.setRequestTypeWithMark(302, groupCode);
				ArrayList groupItems = new ArrayList();
				ArrayList myIconList = getMyIconList(groupIndex);

				if (myIconList != null && myIconList.size() > 0) {
					for (int i = 0; i < myIconList.size(); i++) {
						groupItems.add((StockData) myIconList.get(i));
					}

					networkTask.addItems(groupItems);
				}
			} else {
				networkTask.setRequestType(302);
			}
		}

		if (widgetVisibility[2]) {
			menuCodes.add(jisuCode);
		}

		if (widgetVisibility[1]) {
			menuCodes.add(priceTotalCode);
		}

		if (widgetVisibility[3]) {
			menuCodes.add(daegaCode);
		}

		if (widgetVisibility[4]) {
			menuCodes.add(ingiCode);
		}

		if (widgetVisibility[5]) {
			menuCodes.add(gapriseCode);
		}

		if (widgetVisibility[6]) {
			menuCodes.add(exchangeRateCode);
		}

		if (widgetVisibility[7]) {
			menuCodes.add(newsCode);
		}

		String[] codeArray = new String[menuCodes.size()];

		for (int i = 0; i < menuCodes.size(); i++) {
			codeArray[i] = (String) menuCodes.get(i);
		}

		networkTask.setWidgetTypes(codeArray);
		networkTask.setPinCode(CommonUtil.getBaseExchangeCode(this));
		networkTask.requestNetwork("13", null, null, null, null, null);
	}

	/**
	 * Unlike onItemClick, the debounce is checked before the bounds here, so a tap on a missing
	 * row still counts as a click.
	 */
	@Override
	public void onItemLongClick(View parent, int position, long id) {
		if (isClickBlocked())
			return;

		if (priceTotalList == null || priceTotalList.size() <= position)
			return;

		StockData item = (StockData) priceTotalList.get(position);
		openMenuItem(item);
	}

	/**
	 * Saves the list as the items of the currently selected group.
	 */
	@Override
	public void setItems(ArrayList list) {
		database.saveGroupItems(groupCode, list);
	}

	/**
	 * Pausing disables scrolling and swiping, drops the pending auto refresh and scroll reload,
	 * and clears the manager's home list; NetworkEvent also ignores answers while paused. Resuming
	 * reloads at once with auto update on, or posts a retry after 10 ms otherwise. Nothing happens
	 * before widgetLayout exists.
	 */
	@Override
	public void setPaused(boolean paused) {
		if (widgetLayout == null)
			return;

		this.isPaused = paused;
		WidgetScrollView scrollView = (WidgetScrollView) widgetLayout
				.findViewById(R.id.scroll_widget);

		if (paused) {
			scrollView.disableScrolling();
			pager.lockSwipe();

			if (autoUpdateEnabled) {
				uiHandler.removeMessages(msgAutoRefresh);
			}

			uiHandler.removeMessages(msgReloadScroll);

			if (mRequestManager != null) {
				mRequestManager.setHomeList((ArrayList) null);
			}
		} else {
			scrollView.enableScrolling();
			pager.unlockSwipe();

			if (autoUpdateEnabled) {
				loadHomeData();
			} else {
				uiHandler.sendEmptyMessageDelayed(msgRetryRequest, 10);
			}
		}
	}

	/**
	 * Opens screen 7500 with the search type and search word extras.
	 */
	@Override
	public void openSearch() {
		SSIntent intent = new SSIntent();
		intent.setScreenNo(this, 7500);
		intent.putExtra("SEARCH_TYPE", "ADD");
		intent.putExtra("SEARCH_WORD", "ALL");
		openActivity(intent);
	}

	/**
	 * Beyond the button selection, chooses which header button shows: the edit button on the
	 * widget tab, the search button on the other two tabs. An unknown index selects the widget tab
	 * and shows both buttons.
	 */
	public void updateTabView(int subTab) {
		if (subTab == widgetTabIndex) {
			totalMenuButton.setSelected(false);
			widgetButton.setSelected(true);
			myMenuButton.setSelected(false);

			widgetEditButton.setVisibility(View.VISIBLE);
			menuSearchButton.setVisibility(View.GONE);
		} else if (subTab == myMenuTabIndex) {
			totalMenuButton.setSelected(false);
			widgetButton.setSelected(false);
			myMenuButton.setSelected(true);

			widgetEditButton.setVisibility(View.GONE);
			menuSearchButton.setVisibility(View.VISIBLE);
		} else if (subTab == totalMenuTabIndex) {
			totalMenuButton.setSelected(true);
			widgetButton.setSelected(false);
			myMenuButton.setSelected(false);

			widgetEditButton.setVisibility(View.GONE);
			menuSearchButton.setVisibility(View.VISIBLE);
		} else {
			totalMenuButton.setSelected(false);
			widgetButton.setSelected(true);
			myMenuButton.setSelected(false);

			widgetEditButton.setVisibility(View.VISIBLE);
			menuSearchButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDaegaItemClick(View parent, int position, long id) {
		if (isClickBlocked())
			return;

		if (daegaList == null || daegaList.size() <= position)
			return;

		StockData item = (StockData) daegaList.get(position);
		openMenuItem(item);
	}

	public void setMyIconList(ArrayList list) {
		myIconList = list;
	}

	@Override
	public void onLevelChanged2(int level) {
		this.updateCycle = level;
	}

	@Override
	public void onIngiItemClick(View parent, int position, long id) {
		if (isClickBlocked())
			return;

		if (ingiList == null || ingiList.size() <= position)
			return;

		StockData item = (StockData) ingiList.get(position);
		openMenuItem(item);
	}

	// Reloads the selected interest group and reports whether it differs from what is shown.
	public boolean reloadGroup() {
		// Example: the same group id and count as before, with an earlier group list, compares the
		// first groupItemCount codes of the shown rows with the stored ones and returns true at
		// the first mismatch, otherwise false. The first call, with no earlier group list, returns
		// true.
		boolean isChanged = false;

		// Turns null into "", so the equals comparison below works on the first call.
		if (groupCode == null) {
			groupCode = "";
		}

		String previousCode = new String(groupCode);
		int previousCount = this.groupItemCount;
		ArrayList previousGroups = this.groupList;

		if (database == null) {
			database = new LogDao(context);
		}

		this.groupList = database.getGroupList();
		mypageUid = PrefUtil.getStringPref(context, "mypage_uid");

		// Picks the group whose id matches mypageUid and falls back to the first group when no id
		// matches or no uid is stored.
		if (this.groupList != null && this.groupList.size() != 0) {
			if (mypageUid != null && !mypageUid.equals("")) {
				boolean found = false;

				for (int i = 0; i < this.groupList.size(); i++) {
					GroupItem group = (GroupItem) this.groupList.get(i);

					if (mypageUid.equals(group.getGroupId())) {
						groupIndex = i;
						groupCode = group.getGroupId();
						this.groupItemCount = CommonUtil.toInt(group.getGroupCode());
						groupName = group.getGroupName();
						found = true;
						break;
					}
				}

				if (!found) {
					groupIndex = 0;
					groupCode = ((GroupItem) this.groupList.get(0)).getGroupId();
					this.groupItemCount = CommonUtil.toInt(((GroupItem) this.groupList.get(0)).getGroupCode());
					groupName = ((GroupItem) this.groupList.get(0)).getGroupName();
				}
			} else {
				groupIndex = 0;
				groupCode = ((GroupItem) this.groupList.get(0)).getGroupId();
				this.groupItemCount = CommonUtil.toInt(((GroupItem) this.groupList.get(0)).getGroupCode());
				groupName = ((GroupItem) this.groupList.get(0)).getGroupName();
			}
		} else {
			// With no groups, the selection is cleared so nothing reads the missing group.
			Log.e(logTag, "### mGroupListData size == 0  ###");
			groupIndex = 0;
			groupCode = "";
			this.groupItemCount = 0;
		}

		if (this.groupItemCount == previousCount && previousCode.equals(groupCode)
				&& previousGroups != null) {
			if (myIconList != null && this.groupList != null && this.groupList.size() != 0) {
				ArrayList list = getMyIconList(groupIndex);
				int count = this.groupItemCount;

				// When either list is shorter than the count, no rows are compared and the result
				// stays false.
				if (myIconList.size() >= count && list.size() >= count) {
					for (int i = 0; i < count; i++) {
						StockData shown = (StockData) myIconList.get(i);
						StockData stored = (StockData) list.get(i);

						if (!shown.getCode().equals(stored.getCode())) {
							return true;
						}
					}

					return isChanged;
				}
			}
		} else {
			isChanged = true;
		}

		return isChanged;
	}

	@Override
	public void onScrollStopped() {
		// The scroll reload is posted only when the my icon window applies, which is when the list
		// has more than ten rows, matching the branch in refreshWidgetList. Each stop pushes the
		// reload back to 1000 ms later.
		if (widgetVisibility[0] && myIconList != null && myIconList.size() > 10) {
			if (uiHandler.hasMessages(msgReloadScroll)) {
				uiHandler.removeMessages(msgReloadScroll);
			}
			uiHandler.sendEmptyMessageDelayed(msgReloadScroll, 1000);
		}

		if (autoUpdateEnabled) {
			if (uiHandler.hasMessages(msgAutoRefresh)) {
				uiHandler.removeMessages(msgAutoRefresh);
			}
			uiHandler.sendEmptyMessageDelayed(msgAutoRefresh, 2000);
		}
	}

	/**
	 * Builds the type key used by deleteItem: a one-character gubun below 3 gets "0" appended when
	 * the market text is "0" and "1" otherwise, so "1" becomes "10" and "2" with market text "5"
	 * becomes "21". Other gubun values pass unchanged. A result of 0 from deleteItem counts as
	 * success; then the row is removed, groupItemCount follows the new size and the view is
	 * refreshed.
	 */
	@Override
	public void onItemRemoved(int position) {
		if (myIconList == null || myIconList.size() <= position)
			return;

		String type = ((StockData) myIconList.get(position)).getGubun();

		if (type.length() == 1 && Integer.parseInt(type) < 3) {
			if ("0".equals(((StockData) myIconList.get(position)).getMarketText())) {
				type = type + "0";
			} else {
				type = type + "1";
			}
		}

		if (database.deleteItem(groupCode, type,
				((StockData) myIconList.get(position)).getCode()) == 0) {
			CommonUtil.makeToast(getHomePage(), R.string.del_ok_message, 1).show();
			myIconList.remove(position);
			groupItemCount = myIconList.size();
			myIconListView.setData(myIconList);

			if (this.widgetLayout != null && myIconList.size() == 0) {
				this.widgetLayout.findViewById(R.id.layout_empty_myicon)
						.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onGapriseItemClick(View parent, int position, long id) {
		if (isClickBlocked())
			return;

		if (gapriseList == null || gapriseList.size() <= position)
			return;

		StockData item = (StockData) gapriseList.get(position);
		openMenuItem(item);
	}

	/**
	 * Sort index 0 or 1 is passed to getItemsBySort with desc false; a higher index loads the
	 * group's rows with getItemsByGroupId; a negative index goes to getItemsBySort with desc true.
	 * groupIndex must be a valid position in groupList.
	 */
	public ArrayList getMyIconList(int groupIndex) {

		int index = PrefUtil.getIntPref(getHomePage(), "sort_index");
		boolean desc = (index == 1 || index == 0) ? false : true;
		ArrayList myIconList;

		if (index > 1) {
			myIconList = database.getItemsByGroupId(((GroupItem) groupList
					.get(groupIndex)).getGroupId());
		} else {
			myIconList = database.getItemsBySort(((GroupItem) groupList
					.get(groupIndex)).getGroupId(), index, desc);

		}

		return myIconList;
	}

	@Override
	public void onExchangeRateItemClick(View parent, int position, long id) {
		if (isClickBlocked())
			return;

		if (exchangeRateList == null || exchangeRateList.size() <= position)
			return;

		StockData item = (StockData) exchangeRateList.get(position);
		openMenuItem(item);
	}

	/**
	 * True only when the "mailToken" preference is non-null and non-empty.
	 */
	public boolean hasMailToken() {
		return PrefUtil.getStringPref(this, "mailToken") != null
				&& PrefUtil.getStringPref(this, "mailToken").length() > 0;
	}

	@Override
	public void onItemSelect(View parent, int position, long id) {
		if (isClickBlocked())
			return;

		// Only the two kept news rows can be selected. The news url is passed on as the
		// code.
		if (this.newsList == null || this.newsList.size() <= position)
			return;

		ListDetail news = (ListDetail) this.newsList
				.get(position);
		String code = news.getUrl();

		// A news row without a url opens nothing.
		if (code != null) {
			if (hasMailToken()) {
				stopRequest();
			}
			goPushMenu("A6440", code);
		}
	}

	/**
	 * Tab buttons jump without animation, and onPageSelected then does the tab work; a button for
	 * the tab already recorded in tabIndex does nothing. The edit button opens screen 7400. Every
	 * click is ignored while isBlocked is set.
	 */
	@Override
	public void onClick(View v) {
		if (this.isBlocked)
			return;

		if (isClickBlocked())
			return;

		if (v.getId() == R.id.btnTotalMenu) {
			if (tabIndex != totalMenuTabIndex) {
				this.pager.setCurrentItem(pageTotalMenu, false);
			}
		} else if (v.getId() == R.id.btnWidget) {
			if (tabIndex != widgetTabIndex) {
				this.pager.setCurrentItem(pageWidget, false);
			}
		} else if (v.getId() == R.id.btnMyMenu) {
			if (tabIndex != myMenuTabIndex) {
				this.pager.setCurrentItem(pageMyMenu, false);
			}
		} else if (v.getId() == R.id.btn_widget_edit) {
			SSIntent intent = new SSIntent();
			intent.setScreenNo(this, 7400);
			openActivity(intent);
		} else if (v.getId() == R.id.btn_menu_search) {
			goPushMenu("A1110", null);
		}
	}

	/**
	 * Tapping a widget title opens that widget's menu, stopping requests first when a mail token
	 * exists. The five jisu rows open the item at index 0 to 4, but only when the list is long
	 * enough.
	 */
	@Override
	public void onWidgetClick(View v) {

		if (this.isBlocked)
			return;

		if (isClickBlocked())
			return;

		if (v.getId() == R.id.layout_title_myicon) {
			if (hasMailToken()) {
				stopRequest();
			}
			goPushMenu("A4150", null);
		} else if (v.getId() == R.id.layout_title_jisu) {
			if (hasMailToken()) {
				stopRequest();
			}
			goPushMenu("A3000", null);
		} else if (v.getId() == R.id.layout_title_pricetotal) {
			if (hasMailToken()) {
				stopRequest();
			}
			goPushMenu("A6300", null);
		} else if (v.getId() == R.id.layout_title_daega) {
			if (hasMailToken()) {
				stopRequest();
			}
			goPushMenu("A5220", null);
		} else if (v.getId() == R.id.layout_title_ingi) {
			if (hasMailToken()) {
				stopRequest();
			}
			goPushMenu("A5300", null);
		} else if (v.getId() == R.id.layout_title_gaprise) {
			if (hasMailToken()) {
				stopRequest();
			}
			goPushMenu("A5100", null);
		} else if (v.getId() == R.id.layout_title_exchangerate) {
			if (hasMailToken()) {
				stopRequest();
			}
			goPushMenu("A6000", null);
		} else if (v.getId() == R.id.layout_title_news) {
			if (hasMailToken()) {
				stopRequest();
			}
			goPushMenu("A6400", null);
		} else if (v.getId() == R.id.layout_01_jisu) {
			if (jisuList != null && jisuList.size() > 0) {
				StockData item = (StockData) jisuList.get(0);
				openMenuItem(item);
			}
		} else if (v.getId() == R.id.layout_02_jisu) {
			if (jisuList != null && jisuList.size() > 1) {
				StockData item = (StockData) jisuList.get(1);
				openMenuItem(item);
			}
		} else if (v.getId() == R.id.layout_03_jisu) {
			if (jisuList != null && jisuList.size() > 2) {
				StockData item = (StockData) jisuList.get(2);
				openMenuItem(item);
			}
		} else if (v.getId() == R.id.layout_04_jisu) {
			if (jisuList != null && jisuList.size() > 3) {
				StockData item = (StockData) jisuList.get(3);
				openMenuItem(item);
			}
		} else if (v.getId() == R.id.layout_05_jisu) {
			if (jisuList != null && jisuList.size() > 4) {
				StockData item = (StockData) jisuList.get(4);
				openMenuItem(item);
			}
		}
	}

	/**
	 * Reloads only on the widget tab while resumed, not paused, and with no auto refresh pending.
	 */
	@Override
	public void onClickReloadEvent() {
		if (pager.getCurrentItem() % pageCount != widgetTabIndex || !isResumed
				|| isPaused || uiHandler.hasMessages(msgAutoRefresh))
			return;

		loadHomeData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The event page is due when the screen was not started from home, the "event_page"
		// preference is "Q", today's formatted date differs from "event_page_today", and
		// "event_page_allday" is nonzero.
		if (!getIntent().getBooleanExtra("StartHome", false)
				&& "Q".equals(PrefUtil.getStringPref(this, "event_page"))) {
			String todayDate = CommonUtil.formatDate("yyyyMMdd");
			if (!todayDate.equals(PrefUtil.getStringPref(this,
					"event_page_today"))
					&& 0 != PrefUtil.getIntPref(this, "event_page_allday")) {
				showEventPage = true;
			}
		}

		if (PrefUtil.getIntPref(this, "Help_Hide") > 0) {
		} else {
			showHelpPage = true;
		}

		String noticeType = PrefUtil
				.getStringPref(this, "android.notice.type");
		String noticeId = PrefUtil.getStringPref(this, "android.notice.id");
		String hiddenNoticeId = PrefUtil.getStringPref(this, "hideNotice");

		// The notice popup is due for type "3" unless its id equals the one the user hid.
		if (!CommonUtil.isEmpty(noticeType)) {
			if (noticeType.equals("3") && !hiddenNoticeId.equals(noticeId)) {
				showNoticePopup = true;
			}
		}
		// A pending global menu other than A1100, A1200 or A1300 becomes pendingMenuId and cancels
		// the event page. The globals are cleared either way, so the menu is opened only once.
		if (gMenuID != null && gMenuID.length() > 0) {
			if (gMenuID.equals("A1100") || gMenuID.equals("A1200")
					|| gMenuID.equals("A1300")) {
			} else {
				showEventPage = false;
				hasPendingMenu = true;
				pendingMenuId = new String(gMenuID);
				pendingJCode = new String(gJCode == null ? "" : gJCode);
			}
			gMenuID = "";
			gJCode = "";
		}

		// Any waiting page or menu blocks reloads and clicks from before the views exist.
		if (showEventPage || showHelpPage || hasPendingMenu) {
			this.isBlocked = true;
		}

		setContentView(R.layout.home_layout);
		this.context = this;
		this.isResumed = true;
		this.uiHandler = new HomePageHandler(this);

		int server = PrefUtil.getIntPref(this, "socket_server");
		ErrorMessages.socketServer = server;
		int log = PrefUtil.getIntPref(this, "socket_debug");
		ErrorMessages.socketDebug = log;
		DebugLog.debugSocket32(logTag, "socket_server: " + server);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;

		database = new LogDao(this.context);
		database.initTables();

		// Visibility flags and the group are loaded before the views are found, so the pager
		// adapter and the first loadHomeData see them.
		WidgetEdit.loadCheckStates(this, widgetVisibility);
		reloadGroup();

		totalMenuButton = (Button) findViewById(R.id.btnTotalMenu);
		widgetButton = (Button) findViewById(R.id.btnWidget);
		myMenuButton = (Button) findViewById(R.id.btnMyMenu);
		totalMenuButton.setOnClickListener(this);
		widgetButton.setOnClickListener(this);
		myMenuButton.setOnClickListener(this);
		widgetEditButton = (ImageButton) findViewById(R.id.btn_widget_edit);
		menuSearchButton = (ImageButton) findViewById(R.id.btn_menu_search);
		widgetEditButton.setOnClickListener(this);
		menuSearchButton.setOnClickListener(this);
		bottomView = (BottomView) findViewById(R.id.bottom_view);

		if (getIntent().getExtras() != null) {
			// A missing HOME_POSITION reads as 0, the widget tab.
			int homePosition = getIntent().getExtras().getInt("HOME_POSITION");

			setTabSelected(homePosition);
			bottomView.setVisibility(homePosition == widgetTabIndex ? View.VISIBLE
					: View.GONE);

			if (homePosition == widgetTabIndex) {
				currentPageIndex = pageWidget;
				updateTabView(widgetTabIndex);
			} else if (homePosition == myMenuTabIndex) {
				currentPageIndex = pageMyMenu;
				updateTabView(myMenuTabIndex);
			} else if (homePosition == totalMenuTabIndex) {
				currentPageIndex = pageTotalMenu;
				updateTabView(totalMenuTabIndex);
			} else {
				currentPageIndex = pageWidget;
				updateTabView(widgetTabIndex);
			}
		}

		pager = (HomeViewPager) findViewById(R.id.pager);
		pagerAdapter = new HomePagerAdapter(this, this.getApplicationContext());
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(currentPageIndex);
		pager.setOnPageChangeListener(this);

		// The request manager is created here for the first resume; later resumes create it again,
		// since onPause with processEnding 1 releases it.
		HomePage.mRequestManager = HomeRequestManager.init(this);
		HomePage.mRequestManager.setType(0);
		HomePage.mRequestManager.reconnect();
		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenReceiver = new ScreenStateReceiver(this);
		// The receiver is unregistered in onDestroy.
		registerReceiver(screenReceiver, screenFilter);
	}

	@Override
	public void onCustomPopupClose(int value, int buttonType) {

		// Only the notice popup, tagged msgShowPopup, is handled. Its checkbox stores the notice
		// id as hidden. Then the first waiting item among global menu, event page, help page and
		// pending menu is opened, one per close; with none waiting, the home data is loaded.
		switch (value) {
		case msgShowPopup:
			if (noticePopup != null && noticePopup.getChecked()) {
				PrefUtil.setStringPref(this, "hideNotice",
						PrefUtil.getStringPref(this, "android.notice.id"));
			}

			isPopupShowing = false;

			if (gMenuID != null && gMenuID.length() > 0) {
				goPushMenu(gMenuID, gJCode);
				gMenuID = "";
				gJCode = "";
				break;
			} else if (showEventPage) {
				showEventPage = false;
				SSIntent intent = new SSIntent();
				intent.setScreenNo(context, 9310);
				intent.putExtra("StartHome", true);
				openActivity(intent);
				break;
			} else if (showHelpPage) {
				showHelpPage = false;
				SSIntent helpIntent = new SSIntent();
				helpIntent.setScreenNo(context, 7100);
				helpIntent.putExtra(AllHelpActivity.helpOnlyOneKey, false);
				openActivity(helpIntent);
				break;
			} else if (hasPendingMenu) {
				hasPendingMenu = false;
				goPushMenu(pendingMenuId, pendingJCode);
				String mailToken = PrefUtil.getStringPref(this, "mailToken");

				// After a pending menu opens, the home data is reloaded only when the mail token
				// is stored but empty and isJoinMenu accepts the menu.
				if (mailToken != null && mailToken.length() == 0
						&& isJoinMenu(pendingMenuId)) {
					loadHomeData();
				}

				pendingMenuId = null;
				pendingJCode = null;
				break;
			}

			loadHomeData();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the shared manager, the screen receiver and the global menu layout before the
		// superclass teardown.
		if (HomePage.mRequestManager != null) {
			HomePage.mRequestManager.clearAll();
			HomeRequestManager.release();
			HomePage.mRequestManager = null;
		}

		if (this.screenReceiver != null) {
			this.unregisterReceiver(this.screenReceiver);
			this.screenReceiver = null;
		}

		if (GlobalMenuLayout.gnbLayout != null) {
			GlobalMenuLayout.gnbLayout.releaseRes();
			GlobalMenuLayout.gnbLayout = null;
		}

		super.onDestroy();
	}

	@Override
	public void onGnbBack() {
		if (GlobalMenuLayout.gnbLayout != null) {
			GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
		}
	}

	/**
	 * Positions follow the three icons set in onKeyDown: 0 opens A4100, 1 opens A2200, 2 opens
	 * A2000.
	 */
	@Override
	public void onGnbMenuSelected(View v, int position) {
		switch (position) {
		case 0:
			goPushMenu("A4100", null);
			break;
		case 1:
			goPushMenu("A2200", "");
			break;
		case 2:
			goPushMenu("A2000", null);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu and back keys are always reported as consumed, so while isBlocked is set they
		// are swallowed without any action.
		boolean consumed = true;

		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (!this.isBlocked) {
				// A new global menu layout is built on each menu key press and released again in
				// onDestroy.
				GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
				GlobalMenuLayout.gnbLayout.setGnbMenu(new int[] {
						R.drawable.gnb_btn_stocksearch,
						R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now });
				GlobalMenuLayout.gnbLayout.setCalbacks(this);
				SSIntent intent = new SSIntent();
				intent.setScreenNo(this, 9500);
				openActivity(intent);
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!this.isBlocked) {
				super.onBackPressed();
			}
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (intent != null) {
			// The tab is reduced modulo pageCount and defaults to 0. The widget tab reloads the
			// group and refreshes the my icon view before the pager moves.
			int homePosition = intent.getIntExtra("HOME_POSITION", 0) % pageCount;
			setTabSelected(homePosition);
			bottomView.setVisibility(homePosition == widgetTabIndex ? View.VISIBLE
					: View.GONE);

			if (homePosition == widgetTabIndex) {
				updateMyIconView(reloadGroup());
				pager.setCurrentItem(pageWidget);
			} else if (homePosition == myMenuTabIndex) {
				pager.setCurrentItem(pageMyMenu);
			} else if (homePosition == totalMenuTabIndex) {
				pager.setCurrentItem(pageTotalMenu);
			}
		}
	}

	@Override
	protected void onPause() {
		if (networkTask != null) {
			CommonUtil.cancelTask(networkTask);
			networkTask = null;
		}

		// processEnding 1 ends everything here: the manager is released and the lists saved. Below
		// API 19 the lists are also saved here when the app is no longer on top; from API 19
		// onStop does that instead, so each path saves once.
		if (processEnding == 1) {
			isResumed = false;

			if (HomePage.mRequestManager != null) {
				HomePage.mRequestManager.clearAll();
				HomeRequestManager.release();
				HomePage.mRequestManager = null;
			}

			saveHomeData();
		} else if (Build.VERSION.SDK_INT < 19
				&& processEnding == 0
				&& isRunningAtTop(getApplicationContext()) == false) {
			saveHomeData();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		PrefUtil.setIntPref(this, "page_select", 0);

		DebugLog.debugSocket32(logTag, "onResume()");
		this.isResumed = true;
		// Blocks clicks for the first 500 ms after returning.
		this.lastClickTime = System.currentTimeMillis();
		int cycle = PrefUtil.getIntPref(context, "updateCycleAuto");

		if (cycle == 1) {
			autoUpdateEnabled = true;
		} else {
			autoUpdateEnabled = false;
		}

		// Later resumes rebuild the request manager and refresh group and visibility. They reload
		// only on the widget tab, more than 2000 ms after the last request, and with nothing
		// waiting to be shown.
		if (!firstResume) {
			HomePage.mRequestManager = HomeRequestManager.init(this);
			HomePage.mRequestManager.setType(0);
			HomePage.mRequestManager.reconnect();

			updateMyIconView(reloadGroup());
			WidgetEdit.loadCheckStates(this, widgetVisibility);

			for (int i = 0; i < tabViews.size(); i++) {
				((View) tabViews.get(i)).setVisibility(widgetVisibility[i] ? View.VISIBLE
						: View.GONE);
			}

			if (pager.getCurrentItem() % pageCount == widgetTabIndex
					&& System.currentTimeMillis() - lastRequestTime > 2000
					&& !showEventPage && !showHelpPage && !showNoticePopup
					&& !hasPendingMenu && !isPopupShowing) {
				loadHomeData();
			}
		} else {
			if (!showEventPage && !showHelpPage && !showNoticePopup
					&& !hasPendingMenu && !isPopupShowing) {
				loadHomeData();
			}
		}

		this.firstResume = false;

		// At most one waiting item is handled per resume, in the order notice, event page, help
		// page, pending menu. While isBlocked is set, msgShowPopup is posted after 2000 ms instead
		// of opening the page at once.
		if (showNoticePopup) {
			isBlocked = false;
			showNoticePopup = false;
			showNoticeDialog();
		} else if (showEventPage) {
			if (isBlocked) {
				uiHandler.sendEmptyMessageDelayed(msgShowPopup, 2000);
			} else {
				showEventPage = false;
				SSIntent intent = new SSIntent();
				intent.setScreenNo(this, 3213);
				intent.putExtra("StartHome", true);
				openActivity(intent);
			}
		} else if (showHelpPage) {
			if (isBlocked) {
				uiHandler.sendEmptyMessageDelayed(msgShowPopup, 2000);
			} else {
				showHelpPage = false;
				SSIntent helpIntent = new SSIntent();
				helpIntent.setScreenNo(context, 7100);
				helpIntent.putExtra(AllHelpActivity.helpOnlyOneKey, false);
				openActivity(helpIntent);
			}
		} else if (hasPendingMenu) {
			if (isBlocked) {
				uiHandler.sendEmptyMessageDelayed(msgShowPopup, 2000);
			} else {
				hasPendingMenu = false;
				goPushMenu(pendingMenuId, pendingJCode);
				String mailToken = PrefUtil.getStringPref(this, "mailToken");

				if (mailToken != null && mailToken.length() == 0
						&& isJoinMenu(pendingMenuId)) {
					loadHomeData();
				}

				pendingMenuId = null;
				pendingJCode = null;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {

		// From API 19 the lists are saved here when the app is no longer on top and processEnding
		// is 0.
		if (Build.VERSION.SDK_INT >= 19 && processEnding == 0
				&& isRunningAtTop(getApplicationContext()) == false) {
			saveHomeData();
		}

		super.onStop();
		this.isResumed = false;

		// Subscriptions, the auto refresh and the scroll reload are stopped; a pending retry
		// message is left in the queue.
		if (mRequestManager != null) {
			mRequestManager.setHomeList((ArrayList) null);
		}

		uiHandler.removeMessages(msgAutoRefresh);
		uiHandler.removeMessages(msgReloadScroll);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}
}
