/*
 * Runs a quiz event screen that moves through three layouts: an initial layout set in onCreate, an
 * info view and an entry view. onResume sends a request whose one-letter code depends on what is
 * already loaded and which flags the launching intent carried. NetworkEvent copies each section
 * named in the response's flag string into its own field. It then posts a runnable on the UI
 * thread that either builds the entry view or refreshes it. refreshEventViews reads those fields
 * to lay out entry rows, popups and the menu image pager. commitVisible, selectedIndex, forcePopup
 * and the pref dates for the daily popups decide what a refresh shows.
 */
package com.ss.galaxystock.event;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.SessionState;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.component.view.WatchListManagePopup;
import com.ss.galaxystock.priceAlarm.AlarmSoundInfo;
import com.ss.galaxystock.priceAlarm.AlarmState;
import com.ss.galaxystock.priceAlarm.PriceAlarmReceiver;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.EventAction;
import com.eltevia.mc.chart.EventDataSet;
import com.eltevia.mc.chart.EventGroup;
import com.eltevia.mc.chart.EventHeader;
import com.eltevia.mc.chart.EventInfo;
import com.eltevia.mc.chart.EventItem;
import com.eltevia.mc.chart.EventLayer;
import com.eltevia.mc.chart.EventOption;
import com.eltevia.mc.chart.EventPanel;
import com.eltevia.mc.db.AlarmSettings;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.net.UrlConstants;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;

/**
 * The activity receives network results through NetworkEvent, pager callbacks through the three
 * onPage methods and web bridge results through the putResult overloads.
 */
public class EventQuizPage extends BaseActivity
		implements ViewPager.OnPageChangeListener, View.OnClickListener,
		TitleMenuScrollView.Callbacks, ResultSink,
		NetworkEventListener {

	static ProgressDialog progressDialog = null;
	EventRegistPopup popup;
	Context appContext;

	/**
	 * Letters from the last response's remark, each naming a section that response carried: I, J,
	 * D, R, M and A. refreshEventViews and onCommit test this string and assume a response has
	 * arrived.
	 */
	String serviceFlags;
	private TitleMenuScrollView titleMenu;
	private Button tab1Button;
	private Button tab2Button;
	private RelativeLayout tabContent1;
	private RelativeLayout tabContent2;
	private ViewPager cashPager;
	ViewPager menuImagePager;

	EventGroup eventInfo;
	private EventAction entryInfo;
	private EventInfo todayInfo;
	private EventLayer resultInfo;
	private ArrayList memoList;

	/**
	 * Steps of entryInfo, indexed the same as entryViews. Row views carry their position as an
	 * Integer tag that goCurrent and onCommit read back here.
	 */
	ArrayList<EventItem> entryItems;
	private FrameLayout[] entryViews;
	private CheckBox againCheckBox;
	private TextView[] termTexts;
	private EventHeader alertInfo;
	/**
	 * Range 0 to 3, which selects both the menu image page and the target of goPushMenuByIndex.
	 */
	int menuIndex;
	/**
	 * Zero until the first click, so the first click always passes the one-second throttle in
	 * onClick and isDoubleClick.
	 */
	private long lastClickTime;
	int currentPage;
	/**
	 * Set only when commit buttons are hidden. It holds -1 when no row matches.
	 */
	private int selectedIndex;
	/**
	 * Starting pager item for each menuIndex, built in onCreate. It must exist before
	 * refreshEventViews indexes it.
	 */
	private int[] indexTable = null;
	/**
	 * Once true, or when joinFlag is set, responses refresh the existing entry view instead of
	 * building it again.
	 */
	private boolean entryRequested;
	/**
	 * Chooses between two row modes in updateEntrySelection: every commit button shown, or only
	 * the selection mark on one row.
	 */
	private boolean commitVisible;
	/**
	 * Set from the JOIN extra in onCreate or onNewIntent. It is never cleared in this class.
	 */
	private boolean joinFlag;
	boolean registFlag;
	boolean prizeMoneyFlag;
	String serverTime;
	/**
	 * Only the latest request is kept. Each call to requestEventData replaces it.
	 */
	private NetworkTask pendingRequest;
	/**
	 * Read from the mailToken pref at the end of each onResume. Passed to the web page once it
	 * finishes loading.
	 */
	private String mailToken;
	protected String webParam1;

	protected String webParam2;
	protected String webParam3;
	final int eventId;
	final int requestCode;
	final int[] menuImageIds;
	final int[] menuSubImageIds;
	private final int idleTimeout;
	Runnable showAlertRunnable;
	Runnable refreshUiRunnable;
	Runnable showEntryRunnable;
	protected Handler delayHandler;
	protected Handler requestHandler;
	/**
	 * When set, it shows the D or R daily popup even if the pref already holds today's date. It is
	 * cleared as soon as a popup branch uses it.
	 */
	boolean forcePopup;
	private Session.StatusCallback sessionCallback;

	/**
	 * Runnables, handlers and listeners are built here with this activity as their target. They
	 * read fields only when they run, so they see values set later by NetworkEvent.
	 */
	public EventQuizPage() {
		 eventId = 25145;
		requestCode = 437186;
		selectedIndex = -1;
		commitVisible = true;
		entryRequested = false;
		menuImageIds = new int[] { R.drawable.quiz_event_image_05_1,
				R.drawable.quiz_event_image_05_2,
				R.drawable.quiz_event_image_05_3,
				R.drawable.quiz_event_image_05_4 };

		menuSubImageIds = new int[] { R.drawable.quiz_event_image_05_sub_1,
				R.drawable.quiz_event_image_05_sub_2,
				R.drawable.quiz_event_image_05_sub_3,
				R.drawable.quiz_event_image_05_sub_4 };

		mailToken = "";
		appContext = null;
		menuIndex = 0;
		joinFlag = false;
		serverTime = null;
		idleTimeout = 10000;
		showAlertRunnable = new EventQuizDelayedTask(this);
		refreshUiRunnable = new QuizLoadRunnable(this);
		showEntryRunnable = new EventQuizRefreshTask(this);
		delayHandler = new EventQuizFinishHandler(this);
		requestHandler = new EventQuizProgressHandler(this);
		popup = null;
		forcePopup = false;
		sessionCallback = new EventQuizFacebookSessionCallback(this);
	}

	/**
	 * Only type 4 is handled, and only with a non-null panel. The panel's footer becomes the
	 * popup's title text.
	 */
	void showPopup(int paramInt, EventPanel paramMyQuizInfoPanel) {
		switch (paramInt) {
		default:
			break;
		case 4:
			if (paramMyQuizInfoPanel != null) {
				popup = new EventRegistPopup(this, 4);
				popup.showQuizResult(paramMyQuizInfoPanel);
				popup.initPopupList(paramMyQuizInfoPanel.getFooter(),
						getString(R.string.event_popup_close), 4);
				popup.setOnPopupClickListener(new EventQuizNoopCloseListener(this));
				popup.show();
			}
			break;
		}
	}

	/**
	 * Queues message 1 on requestHandler before the request is sent, then sends request code 14
	 * with the given one-letter mode. Replies arrive in NetworkEvent, which queues message 0.
	 */
	void requestEventData(String paramString) {
		// The hasMessages check keeps back-to-back requests from stacking duplicate 1 messages.
		if (!requestHandler
				.hasMessages(1))
			requestHandler
					.sendEmptyMessage(1);

		// The event listener is attached after requestNetwork returns. A reply that comes in
		// before that point would not reach NetworkEvent.
		pendingRequest = new NetworkTask(this, mUIHandler);
		pendingRequest.setAccountNo("A9730");
		pendingRequest.requestNetwork("14",
				paramString);
		pendingRequest.setEventListener(this);
	}

	/**
	 * Same sequence as requestEventData, with a second argument passed through to requestNetwork.
	 */
	void requestEventDataWithParam(
			String paramString1,
			String paramString2) {
		if (!requestHandler
				.hasMessages(1))
			requestHandler
					.sendEmptyMessage(1);

		pendingRequest = new NetworkTask(this, mUIHandler);
		pendingRequest.setAccountNo("A9730");
		pendingRequest.requestNetwork("14",
				paramString1,
				paramString2);
		pendingRequest.setEventListener(this);
	}

	private void setCommitVisible(boolean visible) {
		commitVisible = visible;
	}

	/**
	 * Only the upper index bound is checked. The icon is swapped between the favorite and dimmed
	 * favorite drawables.
	 */
	void setFavoriteState(boolean fav, int idx) {
		if (idx < entryViews.length) {
			ImageButton favBtnView = (ImageButton) entryViews[idx]
					.findViewById(R.id.event_entry_check);
			if (fav)
				favBtnView.setBackgroundResource(R.drawable.list_icon_favorite);
			else
				favBtnView.setBackgroundResource(R.drawable.list_icon_favorite_dim);
		}
	}

	private void applyCommitVisible(boolean visible) {
		setCommitVisible(visible);
	}

	/**
	 * Syncs the alarm checkbox with the event_quiz_alarm pref, which defaults to Y. It also sets
	 * up the real alarm entry to match the box.
	 */
	final void setupInfoView() {
		setContentView(R.layout.eventquizinfo);
		// With the pref at Y, the box is ticked only if setupQuizAlarm reports an alarm exists or
		// was inserted.
		if (PrefUtil.getStringPref(appContext, "event_quiz_alarm","Y").equals("Y")) {
			if (setupQuizAlarm())
				((CheckBox) findViewById(R.id.quiz_result_check)).setChecked (true);
			else {
				((CheckBox) findViewById(R.id.quiz_result_check)).setChecked(false);
				// A failed setup writes N, so the next call goes down the removal branch and
				// leaves the box unticked.
				PrefUtil.setStringPref(appContext, "event_quiz_alarm","N");
			}
		} else {
			removeQuizAlarm();
			((CheckBox) findViewById(R.id.quiz_result_check)).setChecked(false);
		}
		((CheckBox) findViewById(R.id.quiz_result_check)).setOnCheckedChangeListener(new EventQuizAlarmCheckListener(this));
		((CheckBox) findViewById(R.id.today_check)).setOnCheckedChangeListener(new EventQuizTodayCheckListener(this));
		// The popup settings button stays only when the event_page pref equals Q. A missing pref
		// hides it.
		if (!"Q".equals(PrefUtil.getStringPref(this, "event_page")))
			((Button) findViewById(R.id.setting_event_popup)).setVisibility(View.GONE);
	}

	/**
	 * Each case acts only if its tab is hidden, so tapping the tab already shown changes nothing.
	 */
	final void showTab(int paramInt) {
		switch (paramInt) {
		default:
			break;
		case 1:
			if (tabContent1.getVisibility() == View.INVISIBLE) {
				tab1Button.setSelected(true);
				tab2Button.setSelected(false);
				tabContent1.setVisibility(View.VISIBLE);
				tabContent2.setVisibility(View.INVISIBLE);
			}
			break;
		case 2:
			if (tabContent2.getVisibility() == View.INVISIBLE) {
				tab1Button.setSelected(false);
				tab2Button.setSelected(true);
				tabContent2.setVisibility(View.VISIBLE);
				tabContent1.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}

	/**
	 * Loads the entry layout and caches the tab, pager and title views. Refresh code uses these
	 * later, so this must run before refreshEventViews.
	 */
	final void setupEntryView() {
		setContentView(R.layout.eventquizentry);
		titleMenu = ((TitleMenuScrollView) findViewById(R.id.titleMenuLayout));
		titleMenu.setRightTopMenuType(2);
		titleMenu.setCalbacks(this);
		titleMenu.setTitleMenu(getString(R.string.event_entry_title));
		tab1Button = ((Button) findViewById(R.id.tab1));
		tab1Button.setOnClickListener(new EventQuizPrimaryClickListener(
				this));
		tab2Button = ((Button) findViewById(R.id.tab2));
		tab2Button.setOnClickListener(new EventQuizSecondaryClickListener(
				this));
		tabContent1 = ((RelativeLayout) findViewById(R.id.tab_content1));
		tabContent2 = ((RelativeLayout) findViewById(R.id.tab_content2));
		cashPager = ((ViewPager) tabContent2
				.findViewById(R.id.mycashpager));
		menuImagePager = ((ViewPager) findViewById(R.id.event_menu_image_pager));
		menuImagePager
				.setOnPageChangeListener(this);
		menuImagePager
				.setAdapter(new EventQuizImagePagerAdapter(this));
		menuImagePager.setOnTouchListener(new RealtimeSubscriber(
				this));
	}

	/**
	 * Callers set commitVisible first through applyCommitVisible, because this method reads it to
	 * pick the row mode.
	 */
	private void updateEntrySelection(int idx) {
		// In commit mode the selection marks are left as they were and selectedIndex is not
		// updated.
		if (commitVisible) {
			for (int i = 0; i < entryViews.length; i++) {
				((Button) entryViews[i]
						.findViewById(R.id.event_entry_commit))
						.setVisibility(View.VISIBLE);
			}

		} else {
			// With idx -1 every mark is hidden and every commit button removed, and selectedIndex
			// becomes -1.
			for (int i = 0; i < entryViews.length; i++) {
				ImageView via = ((ImageView) entryViews[i]
						.findViewById(R.id.event_entry_select));
				if (idx == i)
					via.setVisibility(View.VISIBLE);
				else
					via.setVisibility(View.INVISIBLE);

				((Button) entryViews[i]
						.findViewById(R.id.event_entry_commit))
						.setVisibility(View.GONE);
			}
			selectedIndex = idx;
		}
	}

	/**
	 * Fills eventtext12 with one inflated TextView per eventInfo item, replacing any rows from an
	 * earlier call.
	 */
	final void showTermList() {
		EventOption evo;
		 LinearLayout localLinearLayout;
		termTexts = new TextView[eventInfo.getItems().size()];
		 LayoutInflater inflater = (LayoutInflater) getSystemService(
				LAYOUT_INFLATER_SERVICE);
				localLinearLayout = (LinearLayout) findViewById(R.id.eventtext12);
		localLinearLayout.removeAllViews();
		for (int i = 0; i < eventInfo.getItems().size(); i++) {
			evo = eventInfo.getItems().get(i);
			termTexts[i] = ((TextView) inflater.inflate(R.layout.event_term_item,
					null));
			// Each line reads "-<title>차 : <subtitle> ~ <caption>". For example, items titled 1
			// and 2 give two such lines in list order.
			StringBuffer stringbuffer = new StringBuffer("-");
			stringbuffer.append(evo.getTitle())
			.append("차 : ")
			.append(evo.getSubtitle())
			.append(" ~ ")
			.append(evo.getCaption());
			termTexts[i].setText(stringbuffer.toString());
			localLinearLayout
					.addView(termTexts[i]);
		}
		((TextView) findViewById(R.id.eventopentime))
				.setText(new StringBuffer(" " + eventInfo.getTitle())
						.append("~").append(eventInfo.getSubtitle())
						.toString());
	}

	/**
	 * 0 shows the result layer, 1 shows today's entry after a Y, 2 shows not entered after an N,
	 * and 3 shows the registration dialog. Types 0 to 2 do nothing while their data field is null.
	 */
	private void showPopupByType(int paramInt) {
		switch (paramInt) {
		default:
			break;
		case 0:
			if (resultInfo != null) {
				popup = new EventRegistPopup(this, 0);
				popup.showOxResult(resultInfo);
				popup.initPopupList(resultInfo.getTitle(),
						getString(R.string.event_popup_close), 0);
				popup.setOnPopupClickListener(new TodayPopup2Listener(this));
				popup.show();
			}
			break;
		case 1:
			if (todayInfo != null) {
				popup = new EventRegistPopup(this, 1);
				popup.showEntryInfo(todayInfo.getHint(),
						todayInfo.getSubtitle(),
						todayInfo.getCaption());
				popup.initPopupList(getString(R.string.event_popup_entry_title),
						getString(R.string.event_popup_close), 1);
				popup.setOnPopupClickListener(new TodayPopup1Listener(this));
				popup.show();
			}
			break;
		case 2:
			if (todayInfo != null) {
				popup = new EventRegistPopup(this, 2);
				popup.initPopupList(getString(R.string.event_popup_notentry_title),
						getString(R.string.event_popup_close), 2);
				popup.setOnPopupClickListener(new TodayPopup1CloseListener(this));
				popup.show();
			}
			break;
		case 3:
			// Registration is the only type with a result listener, which receives the dialog's
			// outcome. It needs no loaded data.
			popup = new EventRegistPopup(this, 3);
			popup.initPopupList(getString(R.string.event_popup_regist_title),
					getString(R.string.event_popup_cancel),
					getString(R.string.event_popup_regist), 3);
			popup.setResultListener(new QuizInfoReceiver(this));
			popup.setOnPopupClickListener(new EmptyPopupCloseListener(this));
			popup.show();
			break;
		}
	}

	/**
	 * Rebuilds one row per entryItems step under event_entry_container, or hides the whole
	 * selection block when there are no steps.
	 */
	private void setupEntryItems() {
		EventItem eventItem = null;
		entryViews = new FrameLayout[entryItems.size()];
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout parentLayout;
		parentLayout = (LinearLayout) findViewById(R.id.event_entry_container);
		parentLayout.removeAllViews();
		// Needs serverTime and eventInfo from a response, since the time comparison below reads
		// both.
		if (entryItems.size() > 0) {
			((RelativeLayout) findViewById(R.id.event_select_container))
					.setVisibility(View.VISIBLE);
			String currentDate = getString(R.string.event_entry_text1);
			try {
				// The second space-separated token of serverTime and eventInfo's title are both
				// parsed as HH:mm, so only times of day are compared.
				String dates[] = serverTime.split(" ");
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				long currentTime = sdf.parse(dates[1]).getTime();
				long prizeTime = sdf.parse(eventInfo.getTitle()).getTime();
				// For example, server 14:10 against title 15:00: 14:10 is earlier, so the text
				// becomes event_entry_text3 filled with "15:00~<subtitle>". Otherwise
				// event_entry_text1 stays.
				if (currentTime < prizeTime) {
					StringBuffer buffer = new StringBuffer(eventInfo.getTitle()).append("~")
							.append(eventInfo.getSubtitle());
					currentDate = String.format(getString(R.string.event_entry_text3), buffer.toString());
				}
			} catch (ParseException e) {
				// A parse failure leaves the default event_entry_text1 text in place.
				e.printStackTrace();
			}

			((TextView) findViewById(R.id.event_entry_text1))
					.setText(currentDate);
			LogDao logDao = new LogDao(this);
			boolean isLiked = false;
			for (int i = 0; i < entryItems.size(); i++) {
				eventItem = entryItems.get(i);
				// The lookup key is caption followed by subtitle, the same string showEntryDetail
				// passes to WatchListManagePopup. A change there shows up here on the next
				// rebuild.
				isLiked = logDao.hasEntry(String.valueOf(eventItem.getCaption()) + eventItem.getSubtitle(), eventItem.getTitle());
				entryViews[i] = ((FrameLayout) layoutInflater.inflate(R.layout.eventquizentry_item, null));
				LinearLayout favCheckArea = (LinearLayout) entryViews[i]
						.findViewById(R.id.event_entry_check_container);
				favCheckArea.setOnClickListener(new EventQuizClickListener(this));
				// The same position tag goes on the check area, the commit button and the
				// current-price area, so each handler can find its step.
				favCheckArea.setTag(new Integer(i));
				((Button) entryViews[i].findViewById(R.id.event_entry_commit)).setTag(new Integer(i));
				((TextView) entryViews[i].findViewById(R.id.event_entry_codename)).setText(eventItem.getFooter());
				((RelativeLayout) entryViews[i].findViewById(R.id.event_entry_current)).setTag(new Integer(i));
				// entryViews[i] must be assigned before this call, because setFavoriteState looks
				// up the icon inside it.
				setFavoriteState(isLiked, i);
				parentLayout.addView(entryViews[i]);
			}
		} else {
			((RelativeLayout) findViewById(R.id.event_select_container))
					.setVisibility(View.GONE);
		}
	}

	/**
	 * Applies each flagged section in a fixed order: J builds rows, D sets selection for today's
	 * entry, R overrides with the result, and M fills the cash pager. Last, the menu pager is
	 * moved to menuIndex.
	 */
	final void refreshEventViews() {
		String todayHdr;
		// When the title has at least three parts split on "|", the third part picks the menu
		// image. For example "a|b|TOP-10" gives menuIndex 1, and an unknown third part gives 2.
		if (serviceFlags.contains("J") && entryInfo != null) {
			String title = entryInfo.getTitle();
			if (title.contains("|")) {
				String titles[] = title.split("[|]");
				if (titles.length > 0)
					todayHdr = titles[0];
				if (titles.length > 1)
					todayHdr = titles[1];
				if (titles.length > 2 && titles[2] != null) {
					todayHdr = titles[2];
					if (todayHdr.equals("AIC"))
						menuIndex = 0;
					else if (todayHdr.equals("TOP-10"))
						menuIndex = 1;
					else if (todayHdr.equals("Universe"))
						menuIndex = 3;
					else
						menuIndex = 2;
				}
			}
			// Rows go back to commit mode before they are rebuilt. A later D or R branch can
			// switch them to selection mode.
			entryItems = entryInfo.getSteps();
			applyCommitVisible(true);
			setupEntryItems();
		} else {
			((RelativeLayout) findViewById(R.id.event_select_container))
					.setVisibility(View.GONE);
		}

		// Shows popup 1 or 2 at most once per day, unless forcePopup is set. The check compares
		// the event_page_today_popup1 pref with today's date as yyyyMMdd.
		if (serviceFlags.contains("D") && todayInfo != null) {
			if (forcePopup
					|| !PrefUtil.getStringPref(appContext, "event_page_today_popup1")
							.equals(CommonUtil.getCurrentTime("yyyyMMdd"))) {
				forcePopup = false;
				if ("Y".equals(todayInfo.getText()))
					showPopupByType(1);
				else if ("N".equals(todayInfo.getText()))
					showPopupByType(2);
			}
			// Finds the step whose title equals todayInfo's footer. It stays -1 when none matches,
			// which hides every selection mark.
			ArrayList eventItems = entryInfo.getSteps();
			int idx = -1;
			for (Iterator it = eventItems
					.iterator(); it.hasNext();) {
				EventItem stepItem = (EventItem) it.next();
				if (stepItem.getTitle().equals(todayInfo.getFooter()))
					idx = entryInfo.getSteps().indexOf(stepItem);
			}

			// Y means an entry exists, so rows switch to selection mode. N keeps commit buttons
			// and shows the entry period instead.
			if ("Y".equals(todayInfo.getText())) {
				((TextView) findViewById(R.id.event_entry_text1))
						.setText(getString(R.string.event_entry_text4));
				applyCommitVisible(false);
			} else if ("N".equals(todayInfo.getText())) {
				StringBuffer stringbuffer = new StringBuffer(eventInfo.getTitle())
						.append("~")
						.append(eventInfo.getSubtitle());
				((TextView) findViewById(R.id.event_entry_text1))
						.setText(String.format(getString(R.string.event_entry_text3), stringbuffer.toString()));
				applyCommitVisible(true);
			}
			updateEntrySelection(idx);
		}

		// The result section replaces the time area with the result area. Its selection is applied
		// last, so it wins over the D branch.
		if (serviceFlags.contains("R") && resultInfo != null) {
			tabContent1.findViewById(R.id.event_entry_result).setVisibility(
					View.VISIBLE);
			tabContent1.findViewById(R.id.event_entry_time).setVisibility(
					View.GONE);
			((TextView) findViewById(R.id.event_entry_text1))
					.setText(getString(R.string.event_entry_text5));
			String EventName = "";
			// Same once-per-day rule as popup 1, using the event_page_today_popup2 pref.
			if (forcePopup
					|| !PrefUtil.getStringPref(appContext,
							"event_page_today_popup2").equals(
							CommonUtil.getCurrentTime("yyyyMMdd"))) {
				forcePopup = false;
				showPopupByType(0);
			}
			// The first component with remark Y names the result. Its title is then matched
			// against step titles.
			for (Iterator it = resultInfo
					.getComponents().iterator(); it.hasNext();) {
				EventItem resultItem = (EventItem) it.next();
				if ("Y".equals(resultItem.getRemark())) {
					EventName = resultItem.getTitle();
					break;
				}
			}

			ArrayList eventItems = entryInfo.getSteps();
			int idx = -1;
			for (Iterator it = eventItems
					.iterator(); it.hasNext();) {
				EventItem stepItem = (EventItem) it.next();
				if (stepItem.getTitle().equals(EventName))
					idx = entryInfo.getSteps().indexOf(stepItem);
			}
			// Result mode always hides the commit buttons, even when no step matched and idx stays
			// -1.
			applyCommitVisible(false);
			updateEntrySelection(idx);
		} else {
			tabContent1.findViewById(R.id.event_entry_result).setVisibility(
					View.GONE);
			tabContent1.findViewById(R.id.event_entry_time).setVisibility(
					View.VISIBLE);
		}
		if (serviceFlags.contains("M") && memoList != null) {
			cashPager.setAdapter(new EventQuizCashPagerAdapter(this,
					getApplicationContext(), memoList));
			// Opens the cash pager on its last entry, at index size minus one.
			cashPager.setCurrentItem(-1 + memoList.size());
		}
		if (serviceFlags.contains("A"));

		((ImageButton) findViewById(R.id.event_menu_image_bt_left))
				.setOnClickListener(new PrevQuizClickListener(this));
		((ImageButton) findViewById(R.id.event_menu_image_bt_right))
				.setOnClickListener(new NextQuizClickListener(this));
		((ImageButton) findViewById(R.id.event_menu_image_bt)).setOnClickListener(new QuizItemClickListener(this));
		// For example, with four images and menuIndex 2, indexTable gives 4999 and the pager opens
		// at item 4998. 4998 modulo 4 is 2, which agrees with onPageSelected.
		currentPage = indexTable[menuIndex];
		menuImagePager.setCurrentItem(-1 + currentPage);
	}

	/**
	 * Builds a new LocalWebView, sets it up for the hybrid pages and loads the win popup page over
	 * https.
	 */
	final void setupWebView() {
		mWebView = new LocalWebView(this);
		try {
			if (mWebView != null) {
				mWebView.getSettings().setJavaScriptEnabled(true);
				// Page scripts reach DialogBridge under the name HybridApp.
				mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");

				// Mode 2 is WebSettings.LOAD_NO_CACHE. Together with clearCache, the page is
				// fetched fresh each time.
				mWebView.getSettings().setCacheMode(2);
				mWebView.getSettings().setPluginsEnabled(true);
				mWebView.clearCache(true);
				mWebView.clearFormData();
				mWebView.clearHistory();
				mWebView.setVerticalScrollbarOverlay(true);
				// -1 is opaque white as an ARGB int.
				mWebView.setBackgroundColor(-1);
				mWebView.setWebViewClient(new CustomScheme(this, this));
				mWebView.setWebChromeClient(new CustomWebChormeClient(this));
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		setWebEventListener(this);
		// When loading finishes, onServerPageFinished pushes the token and web parameters into the
		// page.
		setURL(mWebView,"common/event/DialogWinPop2Event.do", true);
	}

	/**
	 * Returns true if an A9720 alarm already exists or one was inserted. It returns false when the
	 * lookup gives null or no slot is free.
	 */
	final boolean setupQuizAlarm() {
		LogDao logDao = new LogDao(appContext);
		ArrayList alarms = logDao.findAlarms("A9720", false);
		boolean isAlarmSet = false;
		if (alarms != null) {
			AlarmSettings alarmSettings = new AlarmSettings();
			ArrayList sounds = AlarmSoundInfo.loadAlarmSounds(appContext);
			alarmSettings.setRepeatFlag("1");
			alarmSettings.setWeekdayMask("31");
			alarmSettings.setVolume("1");
			alarmSettings.setVibrateName("A9720");
			alarmSettings.setSoundName("찍기의 신 이벤트");
			alarmSettings.setSnoozeCount("0");
			// Takes its ringtone from the first loaded alarm sound, so at least one sound must be
			// available.
			alarmSettings.setRingtone(((AlarmSoundInfo) sounds.get(0)).getPath());
			// A new alarm is inserted only when none exists. An existing one counts as success
			// without being changed.
			if (alarms.size() <= 0) {
				int time;
				ArrayList alarmsAtTime;
				if (logDao.hasTimeSlot("1530", -1)) {
					// 15:30 is taken: use the first free slot among 15:40, 15:50 and 16:00
					time = 1540;
					// The loop visits 1540, 1550, then turns 1560 into 1600. After 1600 it becomes
					// 1610 and exits, so if every slot is taken nothing is inserted and the result
					// stays false.
					for (; time <= 1600; time += 10) {
						if (time == 1560)
							time = 1600;
						alarmsAtTime = logDao.findAlarmsAtTime("" + time);
						if (alarmsAtTime != null && alarmsAtTime.size() <= 0) {
							alarmSettings.setEnabledFlag("" + time);
							isAlarmSet = logDao.insertAlarm(alarmSettings, false);
							break;
						}
					}
				} else {
					alarmSettings.setEnabledFlag("1530");
					isAlarmSet = logDao.insertAlarm(alarmSettings, false);
				}
				// The receiver is re-registered even when nothing was inserted, if the stored
				// alarm_set_time code is unset or differs from the next alarm's request code.
				int alarmCode = PrefUtil.getIntPref(this, "alarm_set_time");
				AlarmState alarmState = PriceAlarmReceiver.getNextAlarm(appContext);
				if (alarmCode <= 0 || alarmState == null || alarmState.requestCode != alarmCode){
					if (alarmCode > 0) {
						AlarmManager alarm = (AlarmManager)appContext.getSystemService(ALARM_SERVICE);
						// The cancel matches the earlier broadcast by its request code and its
						// intent for PriceAlarmReceiver.
						PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmCode,
								new Intent(appContext, PriceAlarmReceiver.class), 0);
						alarm.cancel(pendingIntent);
					}
					PriceAlarmReceiver.registerNextAlarm(appContext);
				}
			} else {
				isAlarmSet = true;
			}
		}
		return isAlarmSet;
	}

	/**
	 * Deletes only the first A9720 entry found, by its mode. It returns false when there are none.
	 */
	final boolean removeQuizAlarm() {
		LogDao logDao = new LogDao(appContext);
		ArrayList properties = logDao.findAlarms("A9720", false);
		boolean isRemoved = false;
		if (properties != null && properties.size() > 0)
			isRemoved = logDao.deleteByMode(((AlarmSettings) properties.get(0)).getMode());
		return isRemoved;
	}

	public void NetworkEvent(boolean result, String tr) {
	}

	/**
	 * Called with the reply to requestEventData. Only sections whose letter appears in the remark
	 * replace their field, and the rest keep values from earlier replies.
	 */
	public void NetworkEvent(boolean result,String code, String tr,
			String id, Object obj) {
		// Message 0 ends the wait that message 1 started in requestEventData.
		if (!requestHandler.hasMessages(0))
			requestHandler.sendEmptyMessage(0);
		EventDataSet eventDataSet = (EventDataSet) obj;
		serverTime = eventDataSet.getMessage();
		// serviceFlags must be set before the letter checks below.
		serviceFlags = eventDataSet.getRemark();
		if (serviceFlags.contains("I"))
			eventInfo = eventDataSet.getGroup();
		if (serviceFlags.contains("J"))
			entryInfo = eventDataSet.getAction();
		if (serviceFlags.contains("D"))
			todayInfo = eventDataSet.getInfo();
		if (serviceFlags.contains("R"))
			resultInfo = eventDataSet.getLayer();
		if (serviceFlags.contains("M"))
			memoList = eventDataSet.getScreens();
		// Routes to the entry view on the first load only, and to a refresh afterwards; posted
		// after the fields above are set, since the runnables read them on the UI thread.
		if (!entryRequested && !joinFlag)
			runOnUiThread(showEntryRunnable);
		else
			runOnUiThread(refreshUiRunnable);
		// Alert data is stored before its runnable is posted, because showAlertPopup reads
		// alertInfo when it runs.
		if (serviceFlags.contains("A")) {
			alertInfo = eventDataSet.getHeader();
			runOnUiThread(showAlertRunnable);
		}
	}

	public void markClickTime() {
		lastClickTime = System.currentTimeMillis();
	}

	/**
	 * Maps the pager's large item index back to 0 to 3. For example, item 4998 gives 4998 % 4 = 2.
	 */
	public void onPageSelected(int position) {
		menuIndex = (position % menuImageIds.length);
		currentPage = position;
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
			// Stops parent views from taking the gesture while the image pager scrolls, so
			// horizontal swipes stay with it.
			ViewParent viewParent = menuImagePager.getParent();
			viewParent.requestDisallowInterceptTouchEvent(true);
	}

	/**
	 * Calls the page's setMessageToken with four single-quoted values inserted as given. The
	 * logged copy masks the token with asterisks.
	 */
	protected void loadMessageToken(String tokenKey, String winYn,String days,
			String todayYn ) {
		String serviceUrl = String.format("javascript:setMessageToken(" +
				     "'%s','%s','%s','%s')", tokenKey, winYn, days, todayYn);

		// The debug level is raised only around this one log line and set back to 0 afterwards.
		DebugLog.level = 1;
		DebugLog.debug("url : " + String.format("javascript:setMessageToken(" +
				     "'%s','%s','%s','%s')", "****", winYn, days, todayYn));
		DebugLog.level = 0;
		mWebView.loadUrl(serviceUrl);
	}

	/**
	 * Label P gives a dialog, label T gives a short toast, and any other label shows nothing.
	 */
	protected void showAlertPopup() {
		if ("P".equals(alertInfo.getLabel())) {
			PopupDialog popupDialog = new PopupDialog(this);
			popupDialog.initPopup("알림", " " + alertInfo.getNote(), "확인",
					0);
			popupDialog.setOnPopupClickListener(new EventQuizJoinListener(this));
			popupDialog.show();
		} else if ("T".equals(alertInfo.getLabel()))
			CommonUtil.makeToast(this, alertInfo.getNote(),
					android.widget.Toast.LENGTH_SHORT).show();
	}

	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Indexes 0 and 2 open the same menus as goAIC and goMaster. Any index outside 0 to 3 does
	 * nothing.
	 */
	public void goPushMenuByIndex(int idx) {
		switch (idx) {
		default:
			break;
		case 0:
			goPushMenu("A5330", null);
			break;
		case 1:
			goPushMenu("A5400", null);
			break;
		case 2:
			goPushMenu("A5230", null);
			break;
		case 3:
			goPushMenu("A5410", null);
			break;
		}
	}

	/**
	 * True within 1000 ms of the last markClickTime. It does not update the time itself.
	 */
	public boolean isDoubleClick() {
		long currentTimeMillis = System.currentTimeMillis();
		boolean result = false;
		if (currentTimeMillis - lastClickTime < 1000L)
			result = true;
		return result;
	}

	public void closeInfo(View view) {
		onBackPressed();
	}

	/**
	 * Ignores taps within a second of the last one and positions past the end of entryItems.
	 * Otherwise it opens the watch-list popup for that step.
	 */
	public void showEntryDetail(int paramInt) {
		if (!isDoubleClick() && entryItems.size() > paramInt) {
			markClickTime();
			EventItem localEventItem = entryItems.get(paramInt);
			// Caption plus subtitle makes the same key setupEntryItems uses to look up favorites.
			String str1 = String.valueOf(localEventItem.getCaption())
					+ localEventItem.getSubtitle();
			String str2 = localEventItem.getTitle();
			String str3 = localEventItem.getFooter();
			WatchListManagePopup localWatchListManagePopup = new WatchListManagePopup(
					this, str2, str1, str3);
			localWatchListManagePopup
					.setOnResultListener(new EventQuizRefreshListener(this));
			localWatchListManagePopup.show();
		}
	}

	/**
	 * Every touch cancels any pending message 19876 on delayHandler before normal dispatch.
	 */
	public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
		if (delayHandler != null)
			delayHandler.removeMessages(19876);
		return super.dispatchTouchEvent(paramMotionEvent);
	}

	public void goAIC(View paramView) {
		goPushMenu("A5330", null);
	}

	public void goAccountInfo(View paramView) {
		startActivity(new Intent("android.intent.action.VIEW", Uri
				.parse("http://m.stockapp.example/homepage/web/center.do?cmd=ep&sc=CA10&cbr=13561")));
	}

	/**
	 * The view's tag must hold the row position set in setupEntryItems.
	 */
	public void goCurrent(View paramView) {
		PrefUtil.setIntPref(this, "page_select", 0);
		int i = ((Integer) paramView.getTag()).intValue();
		goPushMenu("A2000", entryItems.get(i).getTitle());
	}

	/**
	 * Marks the entry as requested, so the reply refreshes the current view instead of rebuilding
	 * it.
	 */
	public void goEntry(View paramView) {
		entryRequested = true;
		requestEventData("Q");
	}

	/**
	 * onCreate always sets an active session before this can run. A session that is neither opened
	 * nor closed is opened here for publish with publish_actions.
	 */
	public void goFacebook(View paramView) {
		Session session = Session.getActiveSession();
		if (!session.isOpened() && !session.isClosed()) {
			Session.OpenRequest openRequest = new Session.OpenRequest(this).setCallback(sessionCallback);
			openRequest.setPermissions("publish_actions");
			session.openForPublish(openRequest);
		} else {
			Session.openActiveSessionForPublish(this, true, sessionCallback);
		}
	}

	public void goMaster(View paramView) {
		goPushMenu("A5230", null);
	}

	public void goPopupSetting(View paramView) {
		goPushMenu("A9430", null);
	}

	/**
	 * 1004 is the request code onClick uses for the registration screen. A successful return
	 * closes this page.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if ((requestCode == 1004) && (resultCode == Activity.RESULT_OK))
			onBackPressed();
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to the active Facebook session so its login flow can finish.
		Session.getActiveSession().onActivityResult(this, requestCode,
				resultCode, data);
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Ignores any click within one second of the previous one. The first click passes because
	 * lastClickTime starts at zero.
	 */
	public void onClick(View view) {
		int viewId = view.getId();
		if((System.currentTimeMillis() - lastClickTime) >= 1000L || lastClickTime == 0L){

			markClickTime();
		if (viewId== R.id.event_close) {
			// Remembers the "do not show again" choice only when that checkbox exists and is
			// ticked.
			if (againCheckBox != null && againCheckBox.isChecked())
				PrefUtil.setStringPref(this, "event_page_again", "Y");
			CommonUtil.makeToast(this,"메뉴 > 지원센터 > 공지사항/이벤트에서 다시 볼 수 있습니다.",Toast.LENGTH_SHORT).show();
			finish();
		}
		else if (viewId== R.id.event_check) {
			// An existing but empty mailToken pref sends the user to email registration first. A
			// null pref goes straight to the join page.
			if((PrefUtil.getStringPref(this, "mailToken") != null) &&
					(PrefUtil.getStringPref(this, "mailToken").length() == 0)) {
				PopupDialog popupDialog = new PopupDialog(this);
				popupDialog.initPopup("이벤트 참여 안내" ,
						"이벤트 당첨 정보 관리를 위해 이메일계정 등록 후 참여 가능합니다.","취소", "확인", 0);
				popupDialog.setOnPopupClickListener(new EventQuizJoinPopupListener(this));
				popupDialog.show();
			} else {
				setURL(mWebView, "common/event/DialogJoinPop2Event.do", true);
			}
		}
		else if (viewId == R.id.event_reg) {
			if((PrefUtil.getStringPref(this, "mailToken") != null) &&
					(PrefUtil.getStringPref(this, "mailToken").length() == 0)) {
				PopupDialog popupDialog = new PopupDialog(this);
				popupDialog.initPopup("이벤트 참여 안내" ,
						"이벤트 당첨 정보 관리를 위해 이메일계정 등록 후 참여 가능합니다.","취소", "확인", 0);
				popupDialog.setOnPopupClickListener(new EventQuizPopupCloseListenerAlt(this));
				popupDialog.show();
			} else {
				// The screen opens with request code 1004, which onActivityResult handles.
				SSIntent ssIntent = new SSIntent();
				ssIntent.setScreenNo(this, 9302);
				ssIntent.setRequestCode(1004);
				openActivity(ssIntent);
			}
		}
		else if((viewId == R.id.againclose) && (againCheckBox != null))
				againCheckBox.toggle();
		}
	}

	/**
	 * Blocked when isJoinGo returns true. After a result, or an N for today, it only shows the
	 * entry period. Otherwise it asks to confirm the tapped row.
	 */
	public void onCommit(View view) {
		if (!isJoinGo(null, true)) {
			// todayInfo is read only when the D flag is present, since the && stops early
			// otherwise.
			if ((serviceFlags.contains("R")) || ((serviceFlags.contains("D")) &&
					("N".equals(todayInfo.getText())))) {
					StringBuffer stringbuffer = new StringBuffer(eventInfo.getTitle())
					.append("~").append(eventInfo.getSubtitle());
					PopupDialog popupDialog = new PopupDialog(this);
					popupDialog.initPopup("알림",
							String.format(getString(R.string.event_entry_text6), stringbuffer.toString())
						,"확인", 0);
				popupDialog.setOnPopupClickListener(new EventQuizFallbackCloseListener(this));
				popupDialog.show();
			} else {
				// Setting forcePopup makes the refresh after the choice show today's popup even if
				// it was already shown today.
				forcePopup = true;
				int pos = ((Integer) view.getTag()).intValue();
				EventItem eventItem = entryItems.get(pos);
				PopupDialog popupDialog = new PopupDialog(this);
				popupDialog.initPopup("알림",
						String.format("%s 종목을 선택하시겠습니까?", eventItem.getFooter()),
						"취소", "확인", 0);
				popupDialog.setOnPopupClickListener(new EventQuizItemCloseListener(this, pos));
				popupDialog.show();
			}
		}
	}

	/**
	 * Reads the JOIN extra before super.onCreate so the flags are ready for onResume. It also sets
	 * up a Facebook session and the pager index table.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		// Uses menuIndex while it is still 0 from the constructor.
		PrefUtil.setIntPref(this, GalaxyStockMenu.getMenuInfo(menuIndex), 1);
		getIntent();
		if ("JOIN".equals(getIntent().getStringExtra("JOIN")))
			joinFlag = true;
		if ("REGIST".equals(getIntent().getStringExtra("JOIN")))
			registFlag = true;
		if ("PRIZE_MONEY".equals(getIntent().getStringExtra("JOIN")))
			prizeMoneyFlag = true;
		super.onCreate(savedInstanceState);

		Session session = Session.getActiveSession();
		// Creates, restores or reuses the active session only when none is active. A restored or
		// new session becomes active.
		if (session == null) {
			if (savedInstanceState != null)
				session = Session
						.restoreSession(this, null, null, savedInstanceState);

			if (session == null)
				session = new Session(this);

			Session.setActiveSession(session);

			// A session holding a cached token is opened for reading without a callback.
			if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				session.openForRead(new Session.OpenRequest(this)
						.setCallback(null));
			}
		}
		// Helpers that read appContext need it set here; before onCreate it is null.
		appContext = this;
		setContentView(R.layout.eventquiz);
		// With four images the table becomes 4997, 4998, 4999 and 5000, that is i + 4997.
		indexTable = new int[menuImageIds.length];
		for (int i = 0; i < indexTable.length; i++)
			indexTable[i] = (i + 1 - indexTable.length + 5000);

	}

	/**
	 * Clears pending 19876 messages so nothing runs against the activity after it is destroyed.
	 */
	protected void onDestroy() {
		if (delayHandler != null)
			delayHandler.removeMessages(19876);
		super.onDestroy();
	}

	public void onHomeMenuSelected(View paramView) {
		finish();
	}

	public boolean onKeyDown(int paramInt, KeyEvent event) {
		boolean pre;
		// Key code 82 is KeyEvent.KEYCODE_MENU. It is consumed here, and every other key goes to
		// the base class.
		if (paramInt == 82){
			pre = true;
		}
		else{
			pre = super.onKeyDown(paramInt, event);
		}
		return pre;
	}

	protected void onNewIntent(Intent paramIntent) {
		super.onNewIntent(paramIntent);
		setIntent(paramIntent);
		// getIntent() here returns paramIntent after setIntent, so these checks read the new
		// intent.
		if ((getIntent().getExtras() != null)
				&& ("JOIN".equals(getIntent()
						.getExtras().getString("JOIN"))))
			joinFlag = true;
		if ((getIntent().getExtras() != null)
				&& ("REGIST".equals(getIntent()
						.getExtras().getString("JOIN"))))
			registFlag = true;
		if ((getIntent().getExtras() != null)
				&& ("PRIZE_MONEY".equals(getIntent()
						.getExtras().getString("JOIN"))))
			prizeMoneyFlag = true;
	}

	/**
	 * Dismisses the last popup so it is not left attached when the activity pauses.
	 */
	protected void onPause() {
		if (popup != null)
			popup.dismiss();
		super.onPause();
	}

	/**
	 * Forces the daily popup to show again and reloads in mode Q, but only when a result or
	 * today's entry is present.
	 */
	public void onResult(View paramView) {
		if (!isJoinGo(null, true)) {
			forcePopup = true;
			if (serviceFlags.contains("R") || serviceFlags.contains("D"))
				requestEventData("Q");
		}
	}

	protected void onResume() {
		super.onResume();
		if (joinFlag || registFlag || prizeMoneyFlag || eventInfo != null
				|| memoList != null) {
			// A finish pref of Y is cleared first, then the page closes, so it closes only once
			// per flag.
			if (PrefUtil.getStringPref(appContext, "event_page_finish").equals("Y")) {
				PrefUtil.setStringPref(this, "event_page_finish", "");
				onBackPressed();
			}
			else if (registFlag || prizeMoneyFlag
					|| (tabContent2 != null && tabContent2.getVisibility() == View.VISIBLE && memoList != null)) {

				// Setting entryRequested makes the M reply refresh the current view rather than
				// build the entry view.
				entryRequested = true;
				requestEventData("M");
			} else {
				requestEventData("Q");
			}
		} else {
			requestEventData("I");
		}
		// Read after the request is sent. The value is used later when the web page finishes
		// loading.
		mailToken = PrefUtil.getStringPref(this, "mailToken");
	}

	public void onRightTopMenuSelected(View paramView) {
		if (paramView.getId() == R.id.btn_share)
			share(paramView, null);
	}

	protected void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
		Session.saveSession(Session.getActiveSession(), paramBundle);
	}

	public void onServerPageError(String paramString) {
		super.onServerPageError(paramString);
	}

	/**
	 * The argument order is token, webParam1, webParam3, webParam2, which fills the page's winYn,
	 * days and todayYn slots.
	 */
	public void onServerPageFinished(String paramString) {
		loadMessageToken(mailToken, webParam1, webParam3, webParam2);
	}

	public void onSubMenuSelected(View view, int pos) {

	}

	/**
	 * Status 0 shows the payout notice with EventQuizFinishListener. Any other status shows the
	 * returned message.
	 */
	public void putResult(String token, String status, String message) {
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : " + (token == null ? null : "****"));
		DebugLog.debug("resultCode : " + status);
		DebugLog.debug("resultMsg : " + message);
		DebugLog.level = 0;
		// "0".equals keeps a null status in the failure branch.
		if ("0".equals(status)) {
			PopupDialog popupDialog = new PopupDialog(this);
			popupDialog.initPopup("알림",
					"당첨금은 다음달 20일 이내 입금 예정!\nmPOP easy에서 거래내역을\n확인해 보세요.",
					"확인", 0);
			popupDialog.setOnPopupClickListener(new EventQuizFinishListener(this));
			popupDialog.show();
		} else {
			PopupDialog popupDialog = new PopupDialog(this);
			popupDialog.initPopup("알림", " " + message, "확인", 0);
			popupDialog.setOnPopupClickListener(new EventQuizPopupCloseListener(this));
			popupDialog.show();
		}
	}

	/**
	 * Only logs its values with the token masked. No screen changes.
	 */
	public void putResult(String tokenKey, String tokenValue,
			String resultCode, String resultMsg) {
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : " + (tokenKey == null ? null : "****"));
		DebugLog.debug("result : " + tokenValue);
		DebugLog.debug("resultCode : " + resultCode);
		DebugLog.debug("resultMsg : " + resultMsg);
		DebugLog.level = 0;
	}

	public void putResult(String paramString1, String paramString2,
			String paramString3, String paramString4, String paramString5) {
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : " + (paramString1 == null ? null : "****"));
		DebugLog.debug("winYn : " + paramString2);
		DebugLog.debug("todayYn : " + paramString3);
		DebugLog.debug("resultCode : " + paramString4);
		DebugLog.debug("resultMsg : " + paramString5);
		DebugLog.level = 0;
	}

	public void registAccount(View paramView) {
		if (!isJoinGo(null, true))
			showPopupByType(3);
	}

	/**
	 * Builds the address from the scheme flag and, in test mode, from the ServerType pref.
	 * TestServer picks the development host and RealServer the production host.
	 */
	public void setURL(WebView paramWebView, String paramString,
			boolean paramBoolean) {
		String str;
		if (paramBoolean)
			  str = "https://";
		else
			  str = "http://";
		// In test mode, a ServerType other than the two known names leaves only the scheme before
		// rebase.
		if (NetworkUtil.isTestMode(this)) {
			final String type = PrefUtil.getStringPref(this,
					"ServerType");
			if (type.equals("TestServer"))
				  str = str + "secdev.stockapp.example/hfjs-web/" + paramString;
			else if (type.equals("RealServer"))
				  str = str + "sec.stockapp.example/hfjs-web/" + paramString;
		} else {
			  str = str + "sec.stockapp.example/hfjs-web/" + paramString;
		}
		// UrlConstants.rebase gets the final string before the page loads.
		paramWebView.loadUrl(UrlConstants.rebase(str));
	}

	/**
	 * Tapping either container toggles its checkbox. That triggers the checked-change listener set
	 * in setupInfoView, just as a direct tap would.
	 */
	public void toggleCheck(View paramView) {
	CheckBox checkBox;
		switch (paramView.getId()) {

		default:
			break;

		case R.id.quiz_result_check_container:
			checkBox = (CheckBox) findViewById(R.id.quiz_result_check);
			checkBox.toggle();
			break;

		case R.id.today_check_bottom:
			checkBox = (CheckBox) findViewById(R.id.today_check);
			checkBox.toggle();
			break;
		}

	}

}
