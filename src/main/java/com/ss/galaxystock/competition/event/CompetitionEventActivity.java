/*
 * Runs a stock-picking quiz event screen. Each request goes out through a NetworkTask, and
 * NetworkEvent reads the reply's remark string, whose type letters (I, J, D, R, M, A) decide which
 * sections are stored and which screen is rebuilt on the UI thread. The first load shows an info
 * screen that closes itself after five seconds unless it is touched. Later loads build an entry
 * screen with a list of candidates to pick and a paged grid of per-period results. Launch-intent
 * flags and shared preferences decide which request onResume sends, and a page loaded into
 * mWebView is handed token and contact details through JavaScript once it finishes loading.
 */
package com.ss.galaxystock.competition.event;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.TitleMenuScrollView.Callbacks;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.competition.CompetitionJoinScoreActivity;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.component.view.WatchListManagePopup;
import com.ss.galaxystock.event.ResultSink;
import com.ss.galaxystock.join.JoinActivity;
import com.ss.galaxystock.priceAlarm.AlarmSoundInfo;
import com.ss.galaxystock.priceAlarm.AlarmState;
import com.ss.galaxystock.priceAlarm.PriceAlarmReceiver;
import com.eltevia.mc.net.UrlConstants;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;
import com.eltevia.mc.db.AlarmSettings;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.chart.EventAction;
import com.eltevia.mc.chart.EventDataSet;
import com.eltevia.mc.chart.EventGroup;
import com.eltevia.mc.chart.EventHeader;
import com.eltevia.mc.chart.EventInfo;
import com.eltevia.mc.chart.EventItem;
import com.eltevia.mc.chart.EventLayer;
import com.eltevia.mc.chart.EventOption;
import com.eltevia.mc.chart.EventPanel;
import com.eltevia.mc.chart.EventScreen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;
import com.ss.galaxystock.event.EventRegistPopup;
import com.ss.galaxystock.event.RegistResultListener;

/**
 * Acts as its own click handler, title-menu callback, web result sink and network listener, so
 * most replies and user actions come back into the methods of this one class.
 */
public class CompetitionEventActivity extends BaseActivity implements OnClickListener, Callbacks, ResultSink,NetworkEventListener
{
	private static final int ENTRY = 1;
	private static final int PRIZE = 2;
	/**
	 * Request code for the registration screen opened from the event_reg button; onActivityResult
	 * closes this activity when that screen returns RESULT_OK.
	 */
	public static final int EVENT_REQUEST = 1004;
	
	public static final String START_HOME = "StartHome";
	/**
	 * Used both as the intent extra key and as one of its values; the value stored under this key
	 * may also be REGIST or PRIZE_MONEY, and each sets its own flag.
	 */
	public static final String JOIN = "JOIN";
	public static final String REGIST = "REGIST";
	public static final String PRIZE_MONEY = "PRIZE_MONEY";
	Context mContext = null;
	EventRegistPopup popup = null;
	/**
	 * Refreshed from the mailToken preference on every onResume, and passed to the web page in
	 * onServerPageFinished.
	 */
	private String mTokenId = "";
	
	private static final String EventRegist = "이벤트 당첨 정보 관리를 위해 이메일계정 등록 후 참여 가능합니다.";
	/**
	 * Remark string from the last reply; each letter it contains switches on handling for one
	 * section, so one reply such as "IJD" can fill several fields at once.
	 */
	String mType = null;
	private TextView[] terms = null;
	private TitleMenuScrollView titleMenu = null;
	
	private Button tab1 = null;
	private Button tab2 = null;
	private RelativeLayout tab_content1 = null;
	private RelativeLayout tab_content2 = null;
	private ViewPager mMycashPager = null;
	
	
	EventGroup mInfoData = null;
	private EventAction mJoinData = null;
	private EventInfo mDoingData = null;
	private EventLayer mResultData = null;
	/**
	 * One EventScreen per period; the pager shows one page per element and opens on the last one.
	 */
	private ArrayList mMyCashList = null;
	private EventHeader mAlertData = null;
	ArrayList mStocklist = null;
	private FrameLayout[] stocks = null;
	/**
	 * Static, so a single progress dialog reference is shared by every instance of this activity;
	 * mProgressHandler replaces it on each show request.
	 */
	static ProgressDialog dlgProgress = null;
	
	private int mMenuIndex = 0;
	private int entryindex = -1;
	private int mFakeMenuPosition;
	private int mMenuPosition;
	
	/**
	 * Set once the user has moved past the info screen; from then on NetworkEvent builds the entry
	 * screen instead of the info screen.
	 */
	private boolean bInfoInit = false;
	/**
	 * True means the commit buttons are shown on every candidate row; false hides them and marks
	 * the chosen row instead (see setEntry).
	 */
	private boolean bEntry = true;
	private boolean bInit = false;
	boolean  bRegist = false;
	boolean  bPrizeMoney = false;
	String mServerDate = null;
	
	/**
	 * Time of the last accepted tap, in milliseconds; zero until the first tap, which onClick lets
	 * through so the very first click is never dropped.
	 */
	private long checkTime;
	
	protected String mHtsId = null;
	protected String mPhone = null;
	protected String mEmail = null;
	private CheckBox mAgain = null;
	
	private NetworkTask networkTask;

	final int IDX_START 	= 25145 ;
	final int IDX_REMAIN 	= 437186;

	private final int[] MENU_IMAGE = {
			R.drawable.quiz_event_image_06_1,
	};
	
	private final int[] MENU_IMAGE_SUB = {
			R.drawable.quiz_event_image_06_sub_1,
	};
	
	private final int MAX_COUNT = 10000;
	
	/**
	 * Receives session state changes from the Facebook SDK and posts to the feed once the session
	 * is open.
	 */
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Stores 1 under the preference key that GalaxyStockMenu returns for menu index 0, before
		// any layout work.
		PrefUtil.setIntPref(this, GalaxyStockMenu.getMenuInfo(mMenuIndex), 1);
		
		getIntent();
		// Reads the launch mode before super.onCreate runs, so the three flags are already set
		// when the base class starts.
		String strJoin = getIntent().getStringExtra(JOIN);
		if (JOIN.equals(strJoin)) bInit = true;
		if (REGIST.equals(strJoin)) bRegist = true;
		if (PRIZE_MONEY.equals(strJoin)) bPrizeMoney = true;
		
		super.onCreate(savedInstanceState);
		
		// Reuses an active Facebook session if one exists; otherwise restores it from the saved
		// state or creates a new one and makes it active.
		Session session = Session.getActiveSession();
		
		if (session == null) {
			if (savedInstanceState != null) {
				session = Session.restoreSession(this, null, null, savedInstanceState);
			}
			
			if (session == null) {
				session = new Session(this);
			}
			Session.setActiveSession(session);
			
			// When a cached token was loaded, the session is reopened for reading with no
			// callback, so no post is made here.
			if(session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				session.openForRead(new Session.OpenRequest(this).setCallback(null));
			}
		}

		mContext = this;
		setContentView(R.layout.comp_eventquiz);
		mMenuPosition = 1;
		
	}
	
	/**
	 * Returns the working day two positions before the given date, both in "MM월dd일" form. The list
	 * runs from the day after 21 May to 31 July of the current year and skips Saturdays, Sundays
	 * and the two holidays listed. If the list held "06월02일", "06월03일", "06월05일" in a row,
	 * "06월05일" would map to "06월02일". A date that is not in the list, or is one of its first two
	 * entries, comes back unchanged.
	 */
	private String checkDate(String date)
	{
		// Must match the "MM월dd일" strings that makeStock and makeType build, or indexOf never
		// finds the input date.
		SimpleDateFormat format = new SimpleDateFormat("MM월dd일");
		Calendar c1 = Calendar.getInstance();
		c1.set(Calendar.MONTH, Calendar.MAY);
		c1.set(Calendar.DAY_OF_MONTH, 21);
		
		Calendar c2 = Calendar.getInstance();
		c2.set(Calendar.MONTH, Calendar.JULY);
		c2.set(Calendar.DAY_OF_MONTH, 31);
		
		ArrayList<String> holidays = new ArrayList<String>();
		ArrayList<String> days = new ArrayList<String>();
		
		// 공휴일 넣어 주기.
		holidays.add("06월04일");
		holidays.add("06월06일");
		
		// The day is advanced before any check, so the start date itself is never added to the
		// list.
		while(true)
		{
			c1.add(Calendar.DAY_OF_MONTH, 1);
			
			// The continue skips the end check on weekends; the loop only stops after a working
			// day at or past the end date has been added.
			if(c1.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ||
					c1.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
				continue;
			
			String o = format.format(c1.getTime());
			if(holidays.contains(o)) continue;
			days.add(o);
			
			int flag = c1.compareTo(c2);
			if(flag >= 0) break;
		}
		
		// indexOf returns -1 for an unknown date, which becomes -3 here and falls into the guard
		// below.
		int idx = days.indexOf(date)-2;
		if(idx < 0) return date;
		return days.get(idx);
	}
	
	/**
	 * Builds a fresh web view and loads the win-popup page over https. Called after the
	 * registration popup reports an id together with a phone or an email.
	 */
	final void init()
	{
		mWebView = new LocalWebView(this);
		
			try {
				if (mWebView != null) {
					mWebView.getSettings().setJavaScriptEnabled(true);
					// Exposes a DialogBridge to page scripts under the name "HybridApp".
					mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");
					mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
					mWebView.getSettings().setPluginsEnabled(true);
					mWebView.clearCache(true);
					mWebView.clearFormData();
					mWebView.clearHistory();
					mWebView.setVerticalScrollbarOverlay(true);
					mWebView.setBackgroundColor(Color.WHITE);
					mWebView.setWebViewClient(new CustomScheme(this, this));
					mWebView.setWebChromeClient(new CustomWebChormeClient(this));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		
		// Registers this activity for page events before the load starts, so onServerPageFinished
		// can push the token and contact fields into the loaded page.
		setWebEventListener(this);
		setURL(mWebView, "common/event/DialogWinPop2Event.do", true);
	}
	
	/**
	 * Swaps in the entry layout and wires the title menu, the two tabs and the result pager. It
	 * must run before makeTerm and makeType, which look up views in this layout.
	 */
	final void initentry()
	{
		setContentView(R.layout.comp_eventquizentry);
		
		titleMenu = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(2);
		
		titleMenu.setCalbacks(this);
		titleMenu.setTitleMenu(getString(R.string.event_entry_title));

		tab1 = (Button) findViewById(R.id.tab1);
		tab1.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				// The pick tab only switches locally when the last reply carried a J section;
				// otherwise it asks the server for a Q reply, which rebuilds the whole entry
				// screen.
				if(mType.contains("J")) setTab(1);
				else requestNetwork("Q");
			}
		});
		tab2 = (Button) findViewById(R.id.tab2);
		tab2.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				// The results tab always fetches fresh data with an M request, unless
				// isJoinGo(null, true) returns true.
				if (!isJoinGo(null, true)) requestNetwork("M");
			}
		});
		
		tab_content1 = (RelativeLayout) findViewById(R.id.tab_content1);
		tab_content2 = (RelativeLayout) findViewById(R.id.tab_content2);
		mMycashPager = (ViewPager) tab_content2.findViewById(R.id.mycashpager);
		
	}

	/**
	 * Swaps in the info layout and wires the "don't show today" checkbox. The bottom label reaches
	 * the same checkbox through toggleCheck.
	 */
	final void initinfo()
	{
		setContentView(R.layout.comp_eventquizinfo);
		
		((CheckBox) findViewById(R.id.today_check)).setOnCheckedChangeListener(new OnCheckedChangeListener()
		{			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(isChecked)
				{
					// Stores today's date as yyyyMMdd when checked and an empty string when
					// unchecked.
					PrefUtil.setStringPref(mContext, "event_page_today", CommonUtil.getCurrentTime("yyyyMMdd"));
				}
				else
				{
					PrefUtil.setStringPref(mContext, "event_page_today", "");
				}
			}
		});
		
		// The popup-setting row is shown only when the event_page preference is exactly "Q".
		if(!"Q".equals(PrefUtil.getStringPref(this, "event_page"))) findViewById(R.id.setting_event_popup).setVisibility(View.GONE);
	}

	/**
	 * Builds one row per candidate from mStocklist and sets the header text. It reads mJoinData,
	 * mInfoData and mServerDate, so makeType calls it only after a J section has been stored.
	 */
	private void makeStock()
	{
		stocks = new FrameLayout[mStocklist.size()];
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout stockView = (LinearLayout) findViewById(R.id.event_entry_container);
		stockView.removeAllViews();
		
		String strTitle = "";
		String strSubTitle = "";
		
		/*상단 타이틀 변경*/
		
		String strJoinTitle = mJoinData.getTitle();
		
		// The join title is split on "|": part 0 is not used, part 1 is a month/day such as "6/5",
		// and part 2 is the league name.
		if(strJoinTitle.contains("|"))
		{
			String strJoinName[] = strJoinTitle.split("[|]");
			
			
			if(strJoinName.length > 0)
			{
				String strLeague = strJoinName[0];
			}
			
			if(strJoinName.length > 1 && strJoinName[1] != null)
			{
				strSubTitle = strJoinName[1];
				
				if(strSubTitle.contains("/"))
				{
					String strFh[] = strSubTitle.split("/");

					if(strFh.length > 0 && strFh[0] != null)
					{
						String strL = strFh[0];
						String strR = strFh[1];

						String strTitles = "";

						
						// Pads month and day to two digits, so "6/5" becomes "06월05일". That is the
						// form checkDate looks up in its list.
						if(strL.length() < 2)
						{
							strTitles = "0"+strL;
						}
						else
						{
							strTitles = strL;
						}
						
						
						if(strR.length() < 2)
						{
							strTitles += "월0"+strR+"일";
						}
						else
						{
							strTitles += "월"+strR+"일";
						}

						strSubTitle = checkDate(strTitles);
					}
				}
			}
			
			if(strJoinName.length > 2 && strJoinName[2] != null)
			{
				strTitle = strJoinName[2];
			}
		}
		
		
		
		// An empty list leaves the container without rows and keeps the previous header.
		if(mStocklist.size() > 0)
		{
			((LinearLayout) findViewById(R.id.event_select_container1)).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.event_select_container2)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.event_select_container3)).setVisibility(View.GONE);
			
			String title = strSubTitle + " " + strTitle + "리그 누적수익률 TOP4 중";
			((TextView) findViewById(R.id.event_entry_text1)).setText(title);
			((TextView) findViewById(R.id.event_entry_text2)).setText("오늘 가장 높은 수익률을 기록할 레전드는?");
			
			try
			{
				// The server date is expected as "date time"; only the HH:mm part after the space
				// is compared.
				String[] serverDate = mServerDate.split(" ");
				
				SimpleDateFormat format = new SimpleDateFormat("HH:mm");
				Date serverTime = format.parse(serverDate[1]);
				Date InfoTime = format.parse(mInfoData.getTitle());
				
				// If server time is earlier than the open time in mInfoData's title, the pick
				// panel is replaced by the "not open yet" panel, which shows the open window. A
				// parse failure keeps the pick panel.
				if(serverTime.getTime() < InfoTime.getTime())
				{
					StringBuffer buf = new StringBuffer(mInfoData.getTitle()).append("~").append(mInfoData.getSubtitle());
					
					((LinearLayout) findViewById(R.id.event_select_container1)).setVisibility(View.GONE);
					((LinearLayout) findViewById(R.id.event_select_container2)).setVisibility(View.GONE);
					((LinearLayout) findViewById(R.id.event_select_container3)).setVisibility(View.VISIBLE);
					String strFormat = String.format(getString(R.string.event_entry_text3), buf.toString());
					((TextView) findViewById(R.id.event_entry_text4)).setText(strFormat);
				}
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			
			LogDao logDao = new LogDao(this);
			for (int i = 0; i < mStocklist.size(); i++)
			{
				EventItem stock = (EventItem) mStocklist.get(i);
				
				// Caches each candidate's name in the local log store, keyed by caption plus
				// subtitle.
				logDao.saveStockName(stock.getCaption() + stock.getSubtitle(), stock.getTitle());
				
				stocks[i] = (FrameLayout) inflater.inflate(R.layout.comp_eventquizentry_item, null);
				
				LinearLayout checkContainer = (LinearLayout) stocks[i].findViewById(R.id.event_entry_check_container);
				// 즐겨찾기 설정
				checkContainer.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						int num = (Integer) v.getTag();
						popupEdit(num);
					}
				});
				// The row index is stored as the tag on the check area, the commit button and the
				// current-info view. popupEdit, onCommit and goCurrent read it back to find the
				// EventItem.
				checkContainer.setTag(new Integer(i));
				
				((Button)stocks[i].findViewById(R.id.event_entry_commit)).setTag(new Integer(i));
				
				((TextView) stocks[i].findViewById(R.id.event_entry_codename)).setText(stock.getFooter());
				
				TextView suik = (TextView) stocks[i].findViewById(R.id.event_entry_suik);
				// Colours the rate by sign: exactly "0" uses the normal colour, a leading "-" the
				// lower colour, and anything else the upper colour.
				if(stock.getHint().equals("0"))
				{
					suik.setTextColor(mContext.getResources().getColor(R.color.nomal_text_color));
				}
				else if(stock.getHint().startsWith("-"))
				{
					suik.setTextColor(mContext.getResources().getColor(R.color.lowestlimit_color));
				}
				else
				{
					suik.setTextColor(mContext.getResources().getColor(R.color.upperlimit_color));
				}
				suik.setText(stock.getHint()+"%");
				
				((RelativeLayout) stocks[i].findViewById(R.id.event_entry_current)).setTag(new Integer(i));
				
				stockView.addView(stocks[i]);
			}
		}
	}
	
	/**
	 * Lists each round as "-N차 : start ~ end" and shows the overall open window. The caller must
	 * already have set a layout that holds both target views.
	 */
	final void makeTerm()
	{
		terms = new TextView[mInfoData.getItems().size()];
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout termView = (LinearLayout) findViewById(R.id.eventtext12);
		termView.removeAllViews();
		for (int i = 0; i < mInfoData.getItems().size(); i++)
		{
			EventOption  mEvOption = mInfoData.getItems().get(i);
			terms[i] = (TextView) inflater.inflate(R.layout.comp_event_term_item, null);
			// Each option supplies the round number (title), start (subtitle) and end (caption).
			terms[i].setText(new StringBuffer("-").append(mEvOption.getTitle()).append("차 : ").append(mEvOption.getSubtitle()).append(" ~ ").append(mEvOption.getCaption()).toString());
			termView.addView(terms[i]);
		}
		((TextView)findViewById(R.id.eventopentime)).setText(new StringBuffer(" " + mInfoData.getTitle()).append("~").append(mInfoData.getSubtitle()).toString());
	}
	
	/**
	 * Fills the entry screen from whichever sections the last reply carried, letter by letter. J
	 * builds the candidate rows, D marks today's pick state, M fills the results pager, and the
	 * menu image button is wired on every call.
	 */
	final void makeType()
	{
		if(mType.contains("J") && mJoinData != null)
		{
			String title = mJoinData.getTitle();

			// setJoinBtn(true) must come before makeStock, so that a later setEntry call shows
			// commit buttons on the rows built here.
			mStocklist = mJoinData.getSteps();
			setJoinBtn(true);
			makeStock();
		}
		if(mType.contains("D") && mDoingData != null)
		{
			int index = -1;
			// Finds the row whose code equals the pick in mDoingData's footer. If several rows
			// match, the last one wins; with no match the index stays -1. It reads mJoinData and
			// the rows from the J branch, so it expects a J section in the same reply.
			for(EventItem ei : mJoinData.getSteps())
			{
				if(ei.getTitle().equals(mDoingData.getFooter()))
				{
					index = mJoinData.getSteps().indexOf(ei);
				}
			}
			if("Y".equals(mDoingData.getText()))
			{
				// Text "Y" means a pick was made. With an R section the result panel and the alarm
				// toggle are shown; without it the pick header is rebuilt. In both cases the
				// commit buttons are hidden.
				if(mType.contains("R"))
				{
					((LinearLayout) findViewById(R.id.event_select_container1)).setVisibility(View.GONE);
					((LinearLayout) findViewById(R.id.event_select_container2)).setVisibility(View.VISIBLE);
					((LinearLayout) findViewById(R.id.event_select_container3)).setVisibility(View.GONE);
					((TextView) findViewById(R.id.event_entry_text3)).setText(getString(R.string.event_entry_text8));
					
					ImageButton imageButton = (ImageButton) findViewById(R.id.btn_alarm_onoff);
					imageButton.setVisibility(View.VISIBLE);
					LogDao logDao = new LogDao(mContext);
					ArrayList alarmList = logDao.getAlarmList("A9720", false);
					// The toggle starts selected when an alarm already exists under the key
					// "A9720".
					if (alarmList.size() == 0)
					{
						imageButton.setSelected(false);
					}
					else
					{
						imageButton.setSelected(true);
					}
					imageButton.setPadding(0, 15, 15, 0);
					imageButton.setOnClickListener(new ImageButtonOnclick(imageButton));
					
					setJoinBtn(false);
				}
				else
				{
					// Rebuilds the same header text as makeStock, through the same "|" and
					// month/day parsing and the same checkDate lookup.
					String title = mJoinData.getTitle();
					
					String strTitle = "";
					String strSubTitle = "";
					
					if(title.contains("|"))
					{
						String strJoinName[] = title.split("[|]");
						
						
						if(strJoinName.length > 0)
						{
							String strLeague = strJoinName[0];
						}
						
						if(strJoinName.length > 1 && strJoinName[1] != null)
						{
							strSubTitle = strJoinName[1];
							
							if(strSubTitle.contains("/"))
							{
								String strFh[] = strSubTitle.split("/");

								if(strFh.length > 0 && strFh[0] != null)
								{
									String strL = strFh[0];
									String strR = strFh[1];

									String strTitles = "";

									
									if(strL.length() < 2)
									{
										strTitles = "0"+strL;
									}
									else
									{
										strTitles = strL;
									}
									
									
									if(strR.length() < 2)
									{
										strTitles += "월0"+strR+"일";
									}
									else
									{
										strTitles += "월"+strR+"일";
									}

									strSubTitle = checkDate(strTitles);
								}
							}
						}
						
						if(strJoinName.length > 2 && strJoinName[2] != null)
						{
							strTitle = strJoinName[2];
						}
					}

					
					
					((LinearLayout) findViewById(R.id.event_select_container1)).setVisibility(View.VISIBLE);
					((LinearLayout) findViewById(R.id.event_select_container2)).setVisibility(View.GONE);
					((LinearLayout) findViewById(R.id.event_select_container3)).setVisibility(View.GONE);
					
					String titles = strSubTitle + " " + strTitle + "리그 누적수익률 TOP4 중";
					((TextView) findViewById(R.id.event_entry_text1)).setText(titles);
					((TextView) findViewById(R.id.event_entry_text2)).setText("오늘 가장 높은 수익률을 기록할 레전드는?");
					
					setJoinBtn(false);
				}
				
			}
			else if("N".equals(mDoingData.getText()))
			{
				// Text "N" means picks are closed. The open window is shown and the commit buttons
				// stay visible; onCommit then answers with a notice instead of a pick.
				StringBuffer buf = new StringBuffer(mInfoData.getTitle()).append("~").append(mInfoData.getSubtitle());
				
				((LinearLayout) findViewById(R.id.event_select_container1)).setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.event_select_container2)).setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.event_select_container3)).setVisibility(View.VISIBLE);
				String strFormat = String.format(getString(R.string.event_entry_text3), buf.toString());
				((TextView) findViewById(R.id.event_entry_text4)).setText(strFormat);
				setJoinBtn(true);
			}
			// Applies the bEntry value chosen above to every row, and marks the picked row when
			// commit buttons are hidden.
			setEntry(index);
		}
		if(mType.contains("M") && mMyCashList != null)
		{
			
			// Uses the application context, and opens on the last page, which is the newest
			// period.
			mMycashPager.setAdapter(new MycashViewPagerAdapter(getApplicationContext(), mMyCashList));
			mMycashPager.setCurrentItem(mMyCashList.size() - 1);
		}
		if(mType.contains("A"))
		{
			
		}
		
		((ImageButton)findViewById(R.id.event_menu_image_bt)).setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// The menu image always sends the user to push menu "A5540".
				goPushMenu("A5540", null);
			}
		});
	}
	
	/**
	 * Adds the event alarm if none exists under key "A9720", then reschedules the next system
	 * alarm. It returns true when an alarm already existed or the insert succeeded. It returns
	 * false when the list is null or no free slot is found.
	 */
	final boolean registerEventAlarm()
	{
		boolean result = false;
		LogDao logDao = new LogDao(mContext);
		ArrayList alarmList = logDao.getAlarmList("A9720", false);
		// The settings object is built before the size check, but it is only used when no alarm
		// exists yet.
		if (alarmList != null)
		{
			AlarmSettings alarmSettings = new AlarmSettings();
			ArrayList<AlarmSoundInfo> alarmSounds = AlarmSoundInfo.loadAlarmSounds(mContext);
			alarmSettings.setVolume("1");
			alarmSettings.setWeekdayMask("31");
			alarmSettings.setRepeatFlag("1");
			alarmSettings.setVibrateName("A9720");
			alarmSettings.setSoundName("찍기의 신 이벤트");
			alarmSettings.setSnoozeCount("0");
			alarmSettings.setRingtone(alarmSounds.get(0).getPath());

			if (alarmList.size() <= 0)
			{
				// 15:00 is used unless another alarm already holds it; otherwise the first free
				// slot of 15:40, 15:50 and 16:00 is taken. If all three are busy, nothing is
				// inserted and the result stays false.
				boolean defaultAlarm = logDao.hasAlarmTime("1500", -1);
				if (defaultAlarm)
				{
					// 15:00이 이미 있으면 15:40, 15:50, 16:00 중 빈 시간을 찾는다
					for (int i = 1540; i <= 1600; i = i + 10)
					{
						// Jumps from 1560 to 1600, so the loop tests 1540, 1550 and 1600, then
						// ends at 1610.
						if (i == 1560) i = 1600;
						String time = "" + i;
						ArrayList alarms = logDao.getAlarmsByTime(time);
						if (alarms != null && alarms.size() <= 0)
						{
							alarmSettings.setEnabledFlag("" + i);
							result = logDao.insertAlarm(alarmSettings, false);
							break;
						}
					}
				}
				else
				{
					alarmSettings.setEnabledFlag("1500");
					result = logDao.insertAlarm(alarmSettings, false);
				}
				// If the stored request code already belongs to the next scheduled alarm, nothing
				// changes. Otherwise the old pending broadcast is cancelled and the next alarm is
				// registered anew.
				int requestCode = PrefUtil.getIntPref(this, "alarm_set_time");
				AlarmState next = PriceAlarmReceiver.getNextAlarm(mContext);
				if (requestCode > 0 && next != null && next.requestCode == requestCode)
				{
				}
				else
				{
					if (requestCode > 0)
					{
						Intent intent = new Intent(mContext, PriceAlarmReceiver.class);
						AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
						alarmManager.cancel(PendingIntent.getBroadcast(this, requestCode, intent, 0));
					}
					PriceAlarmReceiver.registerNextAlarm(mContext);
				}
			}
			else
			{
				// An alarm already exists, so this counts as success and nothing is rescheduled.
				result = true;
			}
		}
		else
		{
			result = false;
		}
		return result;
	}
	
	
	private void requestNetwork()
	{
		requestNetwork("Q");
	}
	
	/**
	 * Shows the spinner and sends request "14" of the given type under the fixed account "A5630".
	 * A new NetworkTask replaces the old one on each call. The reply arrives in NetworkEvent.
	 */
	final void requestNetwork(String type)
	{
		// hasMessages avoids queueing a second show request while one is still pending.
		if(!mProgressHandler.hasMessages(1)) mProgressHandler.sendEmptyMessage(1);

		networkTask = new NetworkTask(this, mUIHandler);
		networkTask.setAccountNo("A5630");
		networkTask.requestNetwork("14", type);
		networkTask.setEventListener(this);
	}
	
	/**
	 * Two-argument form. onCommit uses it with "J" and the chosen candidate's code to submit a
	 * pick.
	 */
	final void requestNetwork(String from, String type)
	{
		if(!mProgressHandler.hasMessages(1)) mProgressHandler.sendEmptyMessage(1);

		networkTask = new NetworkTask(this, mUIHandler);
		networkTask.setAccountNo("A5630");
		networkTask.requestNetwork("14", from, type);
		networkTask.setEventListener(this);
	}
	

	
	/**
	 * With bEntry true, every row shows its commit button. Otherwise every commit button is
	 * hidden, and only the row at index shows its check mark; with -1, no row is marked.
	 */
	private void setEntry(int index)
	{
		if(bEntry)
		{
			for (int i = 0; i < stocks.length; i++)
			{
				Button entry = ((Button)stocks[i].findViewById(R.id.event_entry_commit));
				entry.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			for (int i = 0; i < stocks.length; i++)
			{
				ImageView check = (ImageView) stocks[i].findViewById(R.id.event_entry_select);
				if(index == i)
				{
					check.setVisibility(View.VISIBLE);
				}
				else check.setVisibility(View.INVISIBLE);
				Button entry = ((Button)stocks[i].findViewById(R.id.event_entry_commit));
				entry.setVisibility(View.GONE);
			}
			entryindex = index;
		}
	}

	private void setEntry(boolean visual)
	{
		bEntry = visual;
	}
	
	/**
	 * Only forwards to setEntry(boolean), which records the mode for the next setEntry(int) call.
	 */
	private void setJoinBtn(boolean visual)
	{
		setEntry(visual);
	}

	/**
	 * Switches between the pick tab (1) and the results tab (2). Each case acts only when its
	 * content view is INVISIBLE, so asking for the tab already shown does nothing; any other
	 * number is ignored.
	 */
	final void setTab(int i)
	{
		switch (i)
		{
		case 1:
		{
			if (tab_content1.getVisibility() == View.INVISIBLE)
			{
				tab1.setSelected(true);
				tab2.setSelected(false);
				tab_content1.setVisibility(View.VISIBLE);
				tab_content2.setVisibility(View.INVISIBLE);
			}
		}
			break;
		case 2:
			if (tab_content2.getVisibility() == View.INVISIBLE)
			{
				tab1.setSelected(false);
				tab2.setSelected(true);
				tab_content2.setVisibility(View.VISIBLE);
				tab_content1.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}
	
	/**
	 * Shows one of four event popups: 0 result, 1 entry info, 2 not entered, 3 registration. Types
	 * 0 to 2 need their data to be non-null and otherwise show nothing. Closing one of them
	 * records today's date under a per-popup preference key.
	 */
	private void showPopup(int type)
	{
		switch (type)
		{
		case 0:
			if(mResultData != null)
			{
				popup = new EventRegistPopup(this, 0);
				popup.showOxResult(mResultData);
				popup.initPopupList(mResultData.getTitle(),getString(R.string.event_popup_close),0);
				popup.setOnPopupClickListener(new PopupCloseListener()
				{
					
					@Override
					public void onCustomPopupClose(int buttonID, int result) {
						// Popups 1 and 2 share the key "event_page_today_popup1", while the result
						// popup writes "event_page_today_popup2".
						PrefUtil.setStringPref(mContext, "event_page_today_popup2", CommonUtil.getCurrentTime("yyyyMMdd"));
					}
				});
				popup.show();
			}
			
			break;
		case 1:
			if(mDoingData != null)
			{
				popup = new EventRegistPopup(this, 1);
				popup.showEntryInfo(mDoingData.getHint(), mDoingData.getSubtitle(), mDoingData.getCaption());
				popup.initPopupList(getString(R.string.event_popup_entry_title), getString(R.string.event_popup_close),1);
				popup.setOnPopupClickListener(new PopupCloseListener()
				{

					@Override
					public void onCustomPopupClose(int buttonID, int result) {
						PrefUtil.setStringPref(mContext, "event_page_today_popup1", CommonUtil.getCurrentTime("yyyyMMdd"));
					}
				});
				popup.show();
			}
			break;
		case 2:
			if(mDoingData != null)
			{
				popup = new EventRegistPopup(this, 2);
				popup.initPopupList(getString(R.string.event_popup_notentry_title), getString(R.string.event_popup_close),2);
				popup.setOnPopupClickListener(new PopupCloseListener()
				{

					@Override
					public void onCustomPopupClose(int buttonID, int result) {
						PrefUtil.setStringPref(mContext, "event_page_today_popup1", CommonUtil.getCurrentTime("yyyyMMdd"));
					}
				});
				popup.show();
			}
			break;
		case 3:
			popup = new EventRegistPopup(this, 3);
			popup.initPopupList(getString(R.string.event_popup_regist_title), getString(R.string.event_popup_cancel), getString(R.string.event_popup_regist), 3);
			popup.setResultListener(new RegistResultListener()
			{

				@Override
				public void onResult(String id, String phone, String email) {
					// Details are kept only when an id comes with at least a phone or an email.
					// init() then loads the web page, which receives them through setMessageToken
					// when it finishes.
					if (id != null && (phone != null || email != null)) {
						mHtsId = id;
						mPhone = phone;
						mEmail = email;
						init();
					}
				}
			});
			popup.setOnPopupClickListener(new PopupCloseListener()
			{
				
				@Override
				public void onCustomPopupClose(int buttonID, int result) {
				}
			});
			popup.show();
			break;
		}
	}
	
	/**
	 * Shows the quiz result for one day cell in the results grid; types other than 4, or a null
	 * entry, show nothing.
	 */
	final void showPopup(int type,EventPanel entry)
	{
		switch (type)
		{
		case 4:
			if (entry != null)
			{
				popup = new EventRegistPopup(this, 4);
				popup.showQuizResult(entry);
				popup.initPopupList(entry.getFooter(), getString(R.string.event_popup_close), 4);
				popup.setOnPopupClickListener(new PopupCloseListener()
				{

					@Override
					public void onCustomPopupClose(int buttonID, int result) {
					}
				});
				popup.show();
			}
			break;
		}
	}

	/**
	 * Deletes only the first alarm stored under "A9720", identified by its getMode() value. It
	 * returns false when there is none.
	 */
	final boolean unRegisterEventAlarm()
	{
		LogDao logDao = new LogDao(mContext);
		ArrayList alarmList = logDao.getAlarmList("A9720", false);
		boolean result = false;
		if (alarmList != null && alarmList.size() > 0)
		{
			AlarmSettings settings = (AlarmSettings) alarmList.get(0);
			result = logDao.deleteAlarm(settings.getMode());
		}
		return result;
	}
	
	/**
	 * True while less than one second has passed since getCheckTime, which throttles popupEdit. A
	 * zero checkTime always passes, because the difference is huge.
	 */
	public boolean chkCheckTime()
	{
		if (System.currentTimeMillis() - checkTime < 1000) return true;
		else
			return false;
	}
	
	public void getCheckTime()
	{
		checkTime = System.currentTimeMillis();
	}
	
	public void closeInfo(View v)
	{
		onBackPressed();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Any touch cancels the pending auto-close message posted by initInfoRunnable, so the info
		// screen stays open once the user touches it.
		if(mPopupCloseHandler != null) mPopupCloseHandler.removeMessages(19876);
		return super.dispatchTouchEvent(event);
	}
	
	/**
	 * Opens the score screen for the candidate in the row that was tapped, passing the item's code
	 * as "send_intent_event_id".
	 */
	public void goCurrent(View v)
	{
		PrefUtil.setIntPref(this, "page_select", 0);
		// The tag is the row index that makeStock stored on the current-info view.
		int tag = (Integer) v.getTag();
		
		if(isJoinGo(null, true)) return;

		Intent intent = new Intent();
		intent.setClass(this, CompetitionJoinScoreActivity.class);
		intent.putExtra("send_intent_event_id", ((EventItem) mStocklist.get(tag)).getTitle());
		startActivity(intent);
	}
	
	public void goEntry(View v)
	{
		bInfoInit = true;
		requestNetwork("Q");
	}
	
	/**
	 * Posts the event to the user's feed. A session that is neither open nor closed is opened with
	 * publish_actions permission; any other session goes through openActiveSessionForPublish with
	 * the login UI allowed. Both paths end in SessionStatusCallback.
	 */
	public void goFacebook(View v)
	{
		Session session = Session.getActiveSession();

	    if (!session.isOpened() && !session.isClosed()) {
	    	Session.OpenRequest request = new Session.OpenRequest(this).setCallback(statusCallback);
	    	request.setPermissions("publish_actions");
	    	session.openForPublish(request);
	    } else {
	    	Session.openActiveSessionForPublish(this, true, statusCallback);
	    }
	}
	
	public void goPopupSetting(View v)
	{
		goPushMenu("A9430", null);
	}

	/**
	 * A successful return from the registration screen closes this activity. Every result is also
	 * forwarded to the active Facebook session, so its login flow can complete.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == EVENT_REQUEST && resultCode == RESULT_OK) onBackPressed();
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	@Override
	public void onClick(View v)
	{
		// Drops a click that comes within one second of the last accepted one; the first click
		// ever (checkTime 0) always passes.
		if(System.currentTimeMillis()-checkTime < 1000 && !(checkTime ==0)) return;
		else  getCheckTime();
		
		if ( v.getId() == R.id.event_close )
		{
				if (mAgain != null && mAgain.isChecked())
				{
					PrefUtil.setStringPref(this, "event_page_again", "Y");
				}
				
				CommonUtil.makeToast(this, (CharSequence)"메뉴 > 지원센터 > 공지사항/이벤트에서 다시 볼 수 있습니다.", 0).show();
				finish();
		}
		else if ( v.getId() == R.id.event_check )
		{
			
			// An empty mailToken means no email account is registered, so the user is offered
			// JoinActivity instead. A null preference does not match here and goes to the else
			// branch.
			if ( PrefUtil.getStringPref(this, "mailToken") != null && PrefUtil.getStringPref(this, "mailToken").length() == 0 )
			{
				
				PopupDialog popupDialog = new PopupDialog(this);
				popupDialog.initPopup("이벤트 참여 안내", EventRegist, "취소", "확인", 0);
				popupDialog.setOnPopupClickListener(new PopupCloseListener()
				{
					
					@Override
					public void onCustomPopupClose(int buttonID, int result) 
					{
						if ( result == 1 )
						{
							Intent intent = new Intent();
							intent.setClass(CompetitionEventActivity.this, JoinActivity.class);
							intent.putExtra(JOIN, true);
							startActivity(intent); 
						}
						
					}
				});
				popupDialog.show();
			}
			else
			{
				// With a token present, the join page is loaded into the web view over https.
				setURL(mWebView, "common/event/DialogJoinPop2Event.do", true);
			}
		}
		else if ( v.getId() == R.id.event_reg )
		{
			if ( PrefUtil.getStringPref(this, "mailToken") != null && PrefUtil.getStringPref(this, "mailToken").length() == 0 )
			{
				
				PopupDialog popupDialog = new PopupDialog(this);
				popupDialog.initPopup("이벤트 참여 안내", EventRegist, "취소", "확인", 0);
				popupDialog.setOnPopupClickListener(new PopupCloseListener()
				{
					
					@Override
					public void onCustomPopupClose(int buttonID, int result) 
					{
						if ( result == 1 )
						{
							Intent intent = new Intent();
							intent.setClass(CompetitionEventActivity.this, JoinActivity.class);
							intent.putExtra(JOIN, true);
							startActivity(intent); 
						}
						
					}
				});
				popupDialog.show();
			}
			else
			{
				// Opens screen 9302 for a result, with EVENT_REQUEST as the request code; an OK
				// result closes this activity in onActivityResult.
				SSIntent intent = new SSIntent();
				intent.setScreenNo(this, 9302);
				intent.setRequestCode(EVENT_REQUEST);
				openActivity(intent);
			}
		}
		else if(v.getId() == R.id.againclose)
		{
			if(mAgain != null) mAgain.toggle();
		}
	}

	/**
	 * Handles a candidate's commit button. When picks are closed (D with text "N") it only shows
	 * the open window. Otherwise it asks for confirmation and then sends a J request with the
	 * candidate's code.
	 */
	public void onCommit(View v)
	{
		if(isJoinGo(null, true)) return;

		if(mType.contains("D") && "N".equals(mDoingData.getText()))
		{
			StringBuffer buf = new StringBuffer(mInfoData.getTitle()).append("~").append(mInfoData.getSubtitle());
			
			final PopupDialog popupDialog = new PopupDialog(this);
			popupDialog.initPopup("알림", String.format(getString(R.string.event_entry_text6), buf.toString()), "확인", 0); 
			popupDialog.setOnPopupClickListener(new PopupCloseListener() {
				
				@Override
				public void onCustomPopupClose(int buttonID, int result) {
				}
			});
			popupDialog.show();
		}
		else
		{
			// final, so the confirm listener below can read the row index from the button's tag.
			final int tag = (Integer)v.getTag();
			EventItem stock = (EventItem) mStocklist.get(tag);
			PopupDialog popupDialog = new PopupDialog(this);
			popupDialog.initPopup("알림", String.format("%s 님을 선택하시겠습니까?", stock.getFooter()), "취소", "확인", 0);
			popupDialog.setOnPopupClickListener(new PopupCloseListener()
			{

				@Override
				public void onCustomPopupClose(int buttonID, int result)
				{
					if ( result == 1 )
					{
						requestNetwork("J", ((EventItem) mStocklist.get(tag)).getTitle());
					}
				}
			});
			popupDialog.show();
		}
	}

	@Override
	protected void onDestroy()
	{
		if(mPopupCloseHandler != null) mPopupCloseHandler.removeMessages(19876);

		super.onDestroy();
	}
	
	@Override
	public void onHomeMenuSelected(View v)
	{
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_MENU) return true;
		else
			return super.onKeyDown(keyCode, event);
	
	}
	
	/**
	 * Re-reads the JOIN extra and sets the matching flag; the flags are never cleared here, so a
	 * mode already set stays set.
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		if( getIntent().getExtras() != null && JOIN.equals(getIntent().getExtras().getString(JOIN) ))
		{
			bInit = true;
		}
		if( getIntent().getExtras() != null && REGIST.equals(getIntent().getExtras().getString(JOIN) ))
		{
			bRegist = true;
		}
		if( getIntent().getExtras() != null && PRIZE_MONEY.equals(getIntent().getExtras().getString(JOIN) ))
		{
			bPrizeMoney = true;
		}
	}

	@Override
	protected void onPause()
	{
		// Dismisses any event popup, so it does not outlive the window when the activity leaves
		// the screen.
		if(popup != null) popup.dismiss();
		
		super.onPause();
	}

	public void onResult(View v)
	{
		if(isJoinGo(null, true)) return;
		
		// Refreshes the screen with a Q request, but only when the last reply carried a D section.
		if(mType.contains("D")) requestNetwork("Q");
	}
	
	/**
	 * Chooses the request for this visit. The first plain launch sends I, which leads to the info
	 * screen. A pending finish flag closes the activity. Registration, prize or an open results
	 * tab sends M. Anything else sends Q.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Only the first plain launch matches: no mode flag is set, and neither info nor result
		// data has arrived yet.
		if (!bInit && !bRegist && !bPrizeMoney && mInfoData == null && mMyCashList == null)
		{
			requestNetwork("I");
		}
		else
		{
			
			// putResult sets "event_page_finish" to "Y" after a successful claim; it is cleared
			// here first so the next visit does not close again.
			if(PrefUtil.getStringPref(mContext, "event_page_finish").equals("Y"))
			{
				PrefUtil.setStringPref(this, "event_page_finish", "");
				onBackPressed();
			}
			else 
			{
				// Setting bInfoInit here makes the M reply build the entry screen rather than the
				// info screen.
				if(bRegist || bPrizeMoney || (tab_content2 != null && tab_content2.getVisibility() == View.VISIBLE && mMyCashList != null))
				{
					bInfoInit = true;
					requestNetwork("M");
				}
				else
				{
					requestNetwork("Q");
				}
			}
		}
		// Taken after the request is sent, so the latest token is ready for the next web page
		// load.
		mTokenId = PrefUtil.getStringPref(this, "mailToken");
	}

	@Override
	public void onRightTopMenuSelected(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_share:
			share(v, null);
			break;
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Pairs with Session.restoreSession in onCreate, so the Facebook session survives the
	    // activity being recreated.
	    Session.saveSession(Session.getActiveSession(), outState);
	}
	@Override
	public void onServerPageError(String url) {
		super.onServerPageError(url);
	}
	@Override
	public void onServerPageFinished(String url) {
		// Each finished page load pushes the token, account id, email and phone into the page; any
		// of them may still be null.
		setMessageToken(mTokenId, mHtsId, mEmail, mPhone);
	}
	
	@Override
	public void onSubMenuSelected(View v, int selectedIndex)
	{
	}

	/**
	 * Message 19876, posted with a five-second delay by initInfoRunnable, closes the activity;
	 * dispatchTouchEvent and onDestroy remove it first.
	 */
	protected Handler mPopupCloseHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			if ( !isFinishing() )
			{
				finish();
			}
		}
	};

	/**
	 * Message 1 shows a new spinner, dismissing any one still showing; any other message hides it.
	 * requestNetwork and the feed post send 1, and NetworkEvent and the feed callback send 0.
	 */
	protected Handler mProgressHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 1)
			{
				if (dlgProgress != null && dlgProgress.isShowing())
				{
					try
					{
						dlgProgress.dismiss();
					}
					catch (Exception e) {}
				}
				// The dialog is created even while finishing, but it is only shown when the
				// activity is not finishing.
				dlgProgress = new ProgressDialog(CompetitionEventActivity.this, R.style.Dialog);
				dlgProgress.setCanceledOnTouchOutside(false);
				dlgProgress.setMessage("잠시만 기다려 주세요...");
				dlgProgress.setIndeterminate(true);
				dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				if (!isFinishing())
				{
					dlgProgress.show();
				}
			}
			else
			{
				dlgProgress.setOnCancelListener(null);
				try
				{
					dlgProgress.dismiss();
				}
				catch (Exception e) {}
			}
		}
	};

	
	/**
	 * Builds the entry screen in the required order: layout, rounds, then reply sections. It then
	 * picks the starting tab and runs the one-time registration flow if it is pending.
	 */
	Runnable initEntryRunnable = new Runnable()
	{
		
		@Override
		public void run()
		{
			initentry();
			makeTerm();
			makeType();

			// With results present, tab 2 is chosen only when no J section came with them.
			// Clearing bRegist and bPrizeMoney here lets later onResume calls go back to Q
			// requests.
			if(mType.contains("M"))
			{
					if(!mType.contains("J")) setTab(2);
					else setTab(1);
					if(bRegist)
					{
						registAccount(null);
						bRegist = false;
					}
					else if(bPrizeMoney)
					{
						bPrizeMoney = false;
					}
			}
			else
			{
				// Both branches select tab 1.
				if(bInit) setTab(1);
				else setTab(1);
			}
		}
	};
	
	
	Runnable alertRunnable = new Runnable() {
		
		@Override
		public void run() {
			showAlert();
		}
	};
	
	/**
	 * Builds the info screen and schedules the auto-close five seconds later.
	 */
	Runnable initInfoRunnable = new Runnable()
	{
		
		@Override
		public void run()
		{
			initinfo();
			makeTerm();
			mPopupCloseHandler.sendEmptyMessageDelayed(19876, 5000L);
		}
	};
	
	@Override
	public void NetworkEvent(boolean arg0, String arg1) {
	}

	@Override
	public void NetworkEvent(boolean bSearch, String trName, String req, String msg, Object arg4) {
		// Hides the spinner before parsing, since every reply ends the wait.
		if(!mProgressHandler.hasMessages(0)) mProgressHandler.sendEmptyMessage(0);

		// The payload is cast straight to EventDataSet; the server date comes from its message and
		// the type letters from its remark.
		EventDataSet parser = (EventDataSet) arg4;
		mServerDate = parser.getMessage();
		mType = parser.getRemark();
		
		// Each letter overwrites only its own field, so sections missing from this reply keep
		// their values from earlier replies.
		if(mType.contains("I")) mInfoData = parser.getGroup();
		if(mType.contains("J")) mJoinData = parser.getAction();
		if(mType.contains("D")) mDoingData = parser.getInfo();
		if(mType.contains("R")) mResultData = parser.getLayer();
		if(mType.contains("M")) mMyCashList = parser.getScreens();
		// The info screen is chosen only on the first load. Once goEntry sets bInfoInit, or JOIN
		// started the activity, the entry screen is used. Posted after the fields above are set,
		// since the runnables read them on the UI thread.
		if(!bInfoInit && !bInit) runOnUiThread(initInfoRunnable);
		else runOnUiThread(initEntryRunnable);
		// The alert is stored and shown after the screen runnable is posted, so on the UI thread
		// it runs after the rebuild.
		if(mType.contains("A"))
		{
			mAlertData = parser.getHeader();
			runOnUiThread(alertRunnable);
		}
	}

	/**
	 * Opens the watch-list popup for one candidate. Taps within one second of the last one are
	 * ignored, as is an index past the end of the list.
	 */
	public void popupEdit(int index) {
		if(chkCheckTime() || mStocklist.size() <= index) return;
		getCheckTime();
		EventItem mStockItem = (EventItem) mStocklist.get(index);
		String prodName = mStockItem.getCaption();
		String prodLeverage = mStockItem.getSubtitle();
		String prodCode = mStockItem.getTitle(); // 종목코드
		String data2 = mStockItem.getFooter(); // 종목명
		// The display caption joins the product name and its leverage text with no separator.
		String prodCaption = prodName+prodLeverage;
		new WatchListManagePopup(this, prodCode, prodCaption, data2).show();
	}

	/**
	 * Handles the prize claim result: "0" shows a success notice and, once it is closed, sets the
	 * finish flag and closes the activity; any other code shows the server message.
	 */
	@Override
	public void putResult(String res, String err, String msg) {
		DebugLog.level = 1;
		DebugLog.level = 0;
		if("0".equals(err))
		{
			PopupDialog popupDialog = new PopupDialog(this);
			popupDialog.initPopup("알림", "당첨금은 다음달 20일 이내 입금 예정!\nmPOP easy에서 거래내역을\n확인해 보세요.", "확인", 0);
			popupDialog.setOnPopupClickListener(new PopupCloseListener()
			{
				
				@Override
				public void onCustomPopupClose(int buttonID, int result) 
				{
					// The flag makes onResume close this activity as well, if it comes back into
					// view.
					PrefUtil.setStringPref(mContext, "event_page_finish", "Y");
					finish();
				}
			});
			popupDialog.show();
		}
		else
		{
			PopupDialog popupDialog = new PopupDialog(this);
			popupDialog.initPopup("알림", " " + msg, "확인", 0);
			popupDialog.setOnPopupClickListener(new PopupCloseListener()
			{
				
				@Override
				public void onCustomPopupClose(int arg0, int arg1) 
				{
					
				}
			});
			popupDialog.show();
		}
	}

	/**
	 * Only logs the token and result values, with debug logging switched on just for these lines.
	 */
	@Override
	public void putResult(String tokenId, String result, String resultCode, String resultMsg) {
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : "+tokenId);
		DebugLog.debug("result : "+result);
		DebugLog.debug("resultCode : "+resultCode);
		DebugLog.debug("resultMsg : "+resultMsg);
		DebugLog.level = 0;
	}

	/**
	 * Only logs the win, today and result values; it changes no state.
	 */
	@Override
	public void putResult(String tokenId, String win, String today, String res, String msg) {
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : "+tokenId);
		DebugLog.debug("winYn : "+win);
		DebugLog.debug("todayYn : "+today);
		DebugLog.debug("resultCode : "+res);
		DebugLog.debug("resultMsg : "+msg);
		DebugLog.level = 0;
		
		
	}
	
	/**
	 * Lets the label under the checkbox toggle it, which fires the listener set in initinfo.
	 */
	public void toggleCheck(View v)
	{
		switch (v.getId())
		{
		case R.id.today_check_bottom:
			CheckBox c = (CheckBox) findViewById(R.id.today_check);
			c.toggle();
			break;
		}
	}
	
	/**
	 * Shows the registration popup unless isJoinGo(null, true) returns true; initEntryRunnable
	 * calls it with a null view.
	 */
	public void registAccount(View v)
	{
		if(isJoinGo(null, true)) return;
		showPopup(3);
	};
	
	// 자바스크립트 문자열 안에 들어갈 값의 역슬래시와 작은따옴표를 이스케이프
	private static String escapeScript(String value)
	{
		// A null value stays null, and String.format then writes the text "null" between the
		// quotes.
		if (value == null) return null;
		// Backslashes are doubled first, so the backslash added before a quote is not doubled in
		// turn: it's becomes it\'s.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
	
	/**
	 * Calls the page's setMessageToken function with two quoted, escaped arguments by loading a
	 * javascript: URL into mWebView.
	 */
	protected void setMessageToken(String token, String customerNo)
	{
		String url = String.format("javascript:setMessageToken('%s','%s')", escapeScript(token), escapeScript(customerNo));
		DebugLog.level = 1;
		DebugLog.debug("url : "+url);
		DebugLog.level = 0;
		mWebView.loadUrl(url);
	}
	
	/**
	 * Four-argument form used after each page load. Only the function name is logged, so the token
	 * and contact values stay out of the log.
	 */
	protected void setMessageToken(String token, String customerNo,String mail,String phone)
	{
		String url = String.format("javascript:setMessageToken('%s','%s','%s','%s')", escapeScript(token), escapeScript(customerNo), escapeScript(mail), escapeScript(phone));
		DebugLog.debug("url : javascript:setMessageToken");
		mWebView.loadUrl(url);
	}
	
	/**
	 * Builds an absolute URL from a path under the web app root, using https when isSecure is
	 * true, and loads it after UrlConstants.rebase.
	 */
	@Override
	public void setURL(WebView webV, String webUrl, boolean isSecure)
	{
		String url = null;
		if (isSecure) 
		{
			url = "https://";
		}
		else
		{
			url = "http://";
		}

		// In test mode the ServerType preference picks the host: "TestServer" selects the test
		// host, "RealServer" the production host, and any other value leaves only the scheme.
		if (NetworkUtil.isTestMode(this)) {
			String serverType = PrefUtil.getStringPref(this, "ServerType");
			if (serverType.equals("TestServer")) {
				url += "secdev.stockapp.example/hfjs-web/" + webUrl;
			} else if (serverType.equals("RealServer")) {
				url += "sec.stockapp.example/hfjs-web/" + webUrl;
			}
		} else {
			url += "sec.stockapp.example/hfjs-web/" + webUrl;
		}

		webV.loadUrl(UrlConstants.rebase(url));
	}
	
	
	
	/**
	 * Shows the alert section from the last reply. Label "P" opens a dialog, "T" shows a toast,
	 * and any other label shows nothing.
	 */
	protected void showAlert()
	{
		if("P".equals(mAlertData.getLabel()))
		{
			PopupDialog popupDialog = new PopupDialog(this);
			popupDialog.initPopup("알림", " " + mAlertData.getNote(), "확인", 0);
			popupDialog.setOnPopupClickListener(new PopupCloseListener()
			{

				@Override
				public void onCustomPopupClose(int buttonID, int result) {
				}
			});
			popupDialog.show();
		}
		else if("T".equals(mAlertData.getLabel()))
		{
			CommonUtil.makeToast(this, (CharSequence) mAlertData.getNote(), 0).show();
		}
	}
	
	/**
	 * Runs on every session state change, but posts only when the session is open. It shows the
	 * spinner, posts the fixed event text and image to "me/feed", and hides the spinner when the
	 * request completes.
	 */
	private class SessionStatusCallback implements Session.StatusCallback {
		 @Override
		 public void call(Session session, SessionState state, Exception exception) {
	        if (session.isOpened()) {
	        	
	        	if (!mProgressHandler.hasMessages(1)) mProgressHandler.sendEmptyMessage(1);
	        	Bundle params = new Bundle();
	            // The message, name, link and picture are fixed strings; only the picture URL
	            // changes, with the current time appended as a parameter.
	            params.putString("message", "[증권정보 POP 찍기의 神 이벤트]\n찍기의 신 이벤트가 돌아왔습니다.\n매일매일 찍으시면 성공할 때 마다 당첨금 지급!\n\n▶ 기간\n   - 1차 : 2014년 3월 17일 ~ 2014년 4월 11일\n   - 2차 : 2014년 4월 14일 ~ 2014년 5월 9일\n▶ 당첨금 : 종목찍기 성공 시 마다 3,000원\n               (연속 출석 시 추가 당첨금 지급)\n\n※ 갤럭시S3 이상의 갤럭시 단말만 참여하실 수 있습니다.\n※ 아래 링크를 클릭해서 다운로드 받으세요.");
				params.putString("name", "[증권정보POP]");
				params.putString("description", "가온이 제공하는 실시간 금융정보 서비스");
				params.putString("caption", "www.stockapp.example");
				params.putString("privacy", "{'value':'EVERYONE'}");
				params.putString("link", "https://play.google.com/store/apps/details?id=com.eltevia.mc.activity");
				params.putString("picture", "http://sec.stockapp.example/hfjs-web/android/upgrade/aic/QuizEvent.jpg?param="+System.currentTimeMillis());
	            
				Request request = new Request(session, "me/feed", params, com.facebook.HttpMethod.POST, new Request.Callback() {
					
					@Override
					public void onCompleted(Response response) {
						 if(response.getError()==null) {
							 CommonUtil.makeToast(mContext, "페이스북에 포스팅이 등록되었습니다.", Toast.LENGTH_SHORT).show();
						 }else {
							 CommonUtil.makeToast(mContext, "페이스북 포스팅 등록이 실패하였습니다.", Toast.LENGTH_SHORT).show();
						 }
						 // Hides the spinner whether or not the post succeeded.
						 if (!mProgressHandler.hasMessages(0)) mProgressHandler.sendEmptyMessage(0);
					}
				});
				
				request.executeAsync();
	        }
	    }
	}
	
	/**
	 * One page per period in the list; it reads mInfoData and mServerDate from the outer activity
	 * while filling each page.
	 */
	public class MycashViewPagerAdapter extends PagerAdapter
	{
		Context mContext = null;
		private LayoutInflater inflater;
		private ArrayList mList = null;
		private static final int MYCASHMAX = 20;
		
		public MycashViewPagerAdapter(Context context,ArrayList list)
		{
			super();
			mContext = context;
			inflater = LayoutInflater.from(context);
			mList = list;
		}
		
		
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// Pages are the inflated views themselves, so identity is enough to match a page with
			// its key object.
			return view == object;
		}

		@Override
		public int getCount()
		{
			return mList.size();
		}

		/**
		 * Inflates and fills a page, then adds it to the pager and returns the view as its key.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			View v = inflater.inflate(R.layout.comp_eventquizentry_mycash, null);
			setMycashData(v, (EventScreen) mList.get(position),position);
			((ViewPager) container).addView(v, 0);
			return v;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			((ViewPager) container).removeView((View) object);
		}
		
		/**
		 * Fills the period header and a grid of twenty day cells from the screen's panels. The
		 * position also selects the round in mInfoData, so page i shows round i's dates.
		 */
		private void setMycashData(View v, EventScreen mycash, int position)
		{
			((TextView) v.findViewById(R.id.event_mycash_cash)).setText(mycash.getCaption());
			((TextView) v.findViewById(R.id.event_mycash_max_total_cash)).setText(mycash.getSubtitle());
			((TextView) v.findViewById(R.id.event_mycash_cash_title)).setText(getString(R.string.event_period_cash, mycash.getTitle()));
			((TextView) v.findViewById(R.id.event_mycash_cash)).setText(mycash.getCaption());
			((TextView) v.findViewById(R.id.event_period_count)).setText(getString(R.string.event_period, mycash.getTitle()));
			((TextView) v.findViewById(R.id.event_period)).setText(new StringBuffer(" (").append(mInfoData.getItems().get(position).getSubtitle()).append("~").append(mInfoData.getItems().get(position).getCaption()).append(")").toString());

			// Cell ids are looked up by name: row is i / 5 and column is i % 5, so i = 7 maps to
			// "mycash12". This assumes a layout of four rows of five.
			for (int i = 0; i < MYCASHMAX; i++)
			{
				int rowid = i / 5;
				int colid = i % 5;
				int resId = getResources().getIdentifier("mycash" + rowid + colid, "id", mContext.getPackageName());
				int entryStatus = 0;

				RelativeLayout item = (RelativeLayout) v.findViewById(resId);
				
				// Cells past the number of panels are hidden, so a period with 12 days leaves the
				// last 8 cells invisible.
				if(i < mycash.getPanels().size())
				{
					final EventPanel entry = mycash.getPanels().get(i);
					ImageView caption = (ImageView) item.findViewById(R.id.event_mycash_item_stamp);
					ImageView hint = (ImageView) item.findViewById(R.id.event_mycash_item_plus);
					ImageView today = (ImageView) item.findViewById(R.id.event_mycash_item_today);
					TextView location = (TextView) item.findViewById(R.id.event_mycash_item_money);
					TextView footer = (TextView) item.findViewById(R.id.event_mycash_item_date);
					
					int status = 0;
					
					Log.d("HWC", "entry.getStatus() : "+entry.getCaption());
					// Caption sets the stamp: "S" success (the amount is shown), "F" failed, "N"
					// absent, and "W" or anything else a question mark. Only unknown captions set
					// entryStatus to 1.
					if("S".equals(entry.getCaption())) 
					{
						status = R.drawable.list_stamp_coin;
						location.setVisibility(View.VISIBLE);
					}
					else if("F".equals(entry.getCaption())) 
					{
						status = R.drawable.list_stamp_fail;
						location.setVisibility(View.INVISIBLE);
					}
					else if("N".equals(entry.getCaption())) 
					{
						status = R.drawable.list_stamp_absence;
						location.setVisibility(View.INVISIBLE);
					}
					else if("W".equals(entry.getCaption())) 
					{
						status = R.drawable.list_stamp_question;
						entryStatus = 0;
						location.setVisibility(View.INVISIBLE);
					}
					else{
						status = R.drawable.list_stamp_question;
						entryStatus = 1;
						location.setVisibility(View.INVISIBLE);
					}
					
					// Hint adds a bonus stamp: "F", "T" and "A" each show their own image;
					// anything else hides it.
					if("F".equals(entry.getHint()))
					{
						hint.setVisibility(View.VISIBLE);
						hint.setBackgroundResource(R.drawable.list_stamp_5);
					}
					else if("T".equals(entry.getHint()))
					{
						hint.setVisibility(View.VISIBLE);
						hint.setBackgroundResource(R.drawable.list_stamp_10);
					}
					else if("A".equals(entry.getHint()))
					{
						hint.setVisibility(View.VISIBLE);
						hint.setBackgroundResource(R.drawable.list_stamp_all);
					}
					else
					{
						hint.setVisibility(View.INVISIBLE);
					}
					
					// Marks today's cell when the server date, converted to M/d, equals the cell's
					// date title.
					if(CommonUtil.convertDate("M/d", mServerDate.split(" ")[0]).equals(entry.getTitle()))
					{
						today.setVisibility(View.VISIBLE);
					}
					else 
					{
						today.setVisibility(View.INVISIBLE);
					}

					
					caption.setBackgroundResource(status);
					location.setText(entry.getSubtitle());
					footer.setText(entry.getTitle());
					
					// Clicks on a cell with entryStatus 0 give a "being settled" toast for "W". A
					// panel with exactly four components opens the quiz result popup; any other
					// count gives the holiday toast.
					if(entryStatus == 0)
					{
						item.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if("W".equals(entry.getCaption())) {
									Toast.makeText(mContext, "정산중입니다.", Toast.LENGTH_SHORT).show();
								}else if (4 == entry.getComponents().size()) {
									showPopup(4,entry);
								} else {
									Toast.makeText(mContext, "해당일은 공휴일입니다.", Toast.LENGTH_SHORT).show();
								}
							}
						});
					}
					else
					{
						// Unknown-caption cells always give the "before the answer is announced"
						// toast; both branches show the same text.
						item.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
									if(CommonUtil.convertDate("M/d", mServerDate.split(" ")[0]).equals(entry.getTitle())) 
									{
										Toast.makeText(mContext, "정답 발표 전 입니다.", Toast.LENGTH_SHORT).show();
									}
									else Toast.makeText(mContext, "정답 발표 전 입니다.", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				else item.setVisibility(View.INVISIBLE);
			}
			
		}
	}
	
	/**
	 * OnClick Listener For Alert Button Toggle
	 */
	private class ImageButtonOnclick implements View.OnClickListener
	{
		/**
		 * The toggle whose selected state mirrors whether the event alarm is set.
		 */
		private final ImageButton btnOnOff;
		
		public ImageButtonOnclick(ImageButton aButtonOnOff)
		{
			btnOnOff = aButtonOnOff;
		}
		
		@Override
		public void onClick(View v)
		{
			// 알람 설정
			if (btnOnOff.isSelected())
			{
				// The button state is flipped before the call, and the boolean results of
				// unRegisterEventAlarm and registerEventAlarm are not checked.
				btnOnOff.setSelected(false);
				unRegisterEventAlarm();
			}
			else
			{
				btnOnOff.setSelected(true);
				registerEventAlarm();
			}
		}
	}
}
