/*
 * Base class for the app's screens. On creation each screen looks up its own screen number with
 * GalaxyStockMenu, registers receivers for the FINISH and ALLFINISH broadcasts, and starts
 * LogManager page logging, which it ends on pause. Navigation runs through goPushMenu and
 * openActivity. goPushMenu turns a menu id such as "A5030" into an SSIntent with a screen number
 * and extras. openActivity picks launch flags, records the shared menu id in gMenuNo, resolves the
 * target class and starts it. finishAll broadcasts FINISH or ALLFINISH, and with isBegin it sets
 * processEnding so the next onPause does the final widget sync before the process is killed. The
 * remaining helpers launch other packages through mpopapp URIs or the market, manage cache files,
 * share a screenshot, and relay page-script results to listeners through DialogBridge on the main
 * thread.
 */
package com.ss.galaxystock.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ss.galaxystock.log.LogManager;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.view.BottomView;
import com.ss.galaxystock.component.view.CodeIndexHolder;
import com.ss.galaxystock.component.view.PairPopupMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.current.CurrentPage2;
import com.ss.galaxystock.event.ResultSink;
import com.ss.galaxystock.help.AllHelpActivity;
import com.ss.galaxystock.help.EachHelpActivity;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.homeMenu.WidgetEdit;
import com.ss.galaxystock.join.JoinActivity;
import com.ss.galaxystock.start.WidgetSync;
import com.ss.galaxystock.support.HTSReceiverPage;
import com.eltevia.mc.net.UrlConstants;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.activity.StartActivity;
import com.eltevia.mc.home.HomeRequestManager;
import com.eltevia.mc.net.NetworkResponseHandler;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.dao.LogDao;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity implements BaseStaticInfo {

	/**
	 * Two separate receiver instances so each can be registered and unregistered on its own:
	 * finishedReceiver listens for the FINISH action and allFinishedReceiver for ALLFINISH. Both
	 * are registered in onCreate and released in onDestroy.
	 */
	private final BroadcastReceiver finishedReceiver = new FinishBroadcastReceiver(this);
	private final BroadcastReceiver allFinishedReceiver = new FinishBroadcastReceiver(this);
	static public final boolean bUserJoin = true;
	static public final boolean bHomeAdd = false;
	/**
	 * Debounce window in milliseconds for isHardwareButtonClickTime and exitPopup: a press within
	 * 1500 ms of the last accepted one is ignored.
	 */
	protected static long MENU_CLICK_TIME = 1500;
	/**
	 * Screen number of the screen resumed most recently, written in onResume and reset to 0 by
	 * requestKillProcess.
	 */
	protected static int mPreMenuIndex = 0;
	static protected final String[] gJoinMemberMenu = { 
		"A5000",
		"A5010", "A5020", "A5030", "A5040", "A5050", "A5100",
		"A5110", "A5110", "A5120", "A5130", "A5140", "A5150", "A5160",
		"A5200", "A5210", "A5220",
		"A5300", "A5310", "A5320",
		"A5400", "A5410", "A5500",
		"A5510", "A5520", "A5540", "A5550", "A5560",
		"A5570", "A5580", "A5590", "A5600",
		"A5530","A5610","A5620","A9200", "A9300",
		"A9510", "A9520", "A9530", "A9710", "A6400",
		"A6420", "A6410", "A6500", "A6430", "A6300", "A6000", "A6010", "A6100", "A6200",
		"A2200", "A2000",
		"A3000", "A3100", "A3200"
	};
	/**
	 * Menu ids that skip the registration check: isJoinGo returns false and isJoinMenu returns
	 * false as soon as the id matches one of these.
	 */
	static protected final String[] gNotJoinMemberMenu = { 
		"A1000",
		"A1100", "A1200", "A1300",
		"A8000", "A8100", "A8200", "A8600", "A8700", "A8800", "A8900",
		"A9100", "A9110",
		"A9400",  "A9430", "A9500", "A9720", "A9721", "A9722"
	};
	/**
	 * Static reference to the activity created or resumed most recently; the cache helpers,
	 * checkHostItem and optionMenuSelect use it instead of this.
	 */
	public static Context	mContext	= null;
	/**
	 * Pending menu id and code consumed once by checkPushHelp on screen 7300; startHome fills
	 * gMenuID for recall values 3 to 5.
	 */
	public static String	gMenuID = new String();
	public static String	gJCode = new String();
	/**
	 * Simple class name of the activity created most recently; openActivity compares the caller's
	 * name with it to choose launch flags.
	 */
	public static String	tmpClassName = new String();
	/**
	 * Shared current menu id. openActivity fills it from getMenuNo(screenNo) only while it is
	 * empty, goPushMenu and setMenuNo overwrite it, and onCreate copies it into stackMenuNo for
	 * logging.
	 */
	private static String gMenuNo = "";
	/**
	 * 0 in normal running; finishAll(true) sets 1; the first onPause afterwards moves it to 2 so
	 * the final sync runs once. Only StartActivity's onCreate resets it to 0, and the background
	 * sync in onPause and onStop runs only while it is 0.
	 */
	protected static int processEnding = 0;
	
	/**
	 * Cleared and released by onPause or onStop when the app is found not to be at the top.
	 */
	public static HomeRequestManager mRequestManager = null;

	public static final int OPTION_MENU_APP_EXIT				= 104;
	public static final int OPTION_MENU_HOME					= 100;
	public static final int OPTION_MENU_INTEREST_EDIT		= 102;
	public static final int OPTION_MENU_SEARCH				= 101;
	public static final int OPTION_MENU_SETTING				= 103;
	
	/**
	 * These page values match the HOME_POSITION indexes that optionMenuSelect passes to mainMenu:
	 * 0 for the home entry, 1 for the MY menu entry, 2 for the full-menu entry.
	 */
	public static final int MY_MENU_PAGE = 1;
	public static final int HOME_MENU_PAGE = 0;
	public static final int TOTAL_MENU_PAGE = 2;
	/**
	 * Popup texts for isJoinGo; JOIN_EVENT_TEXT is used only by the overload whose autoEvent is
	 * true.
	 */
	public static final String JOIN_TEXT = "투자정보가 포함되어 있는 메뉴는 이메일을 등록후 이용하실 수 있습니다.\r\n\r\n사용자 설정을 하시겠습니까?";
	public static final String JOIN_EVENT_TEXT = "이벤트는 고객확인 및 당첨금 입금을 위하여 사용자 설정 후 응모가 가능합니다.\r\n\r\n사용자 설정을 하시겠습니까?";
	
	/**
	 * Set once a HomePage is created and never cleared in this class; it gates every widget
	 * pushSync and the WidgetSync.syncing flag set in finishAll.
	 */
	private static boolean mHomePageExist = false;

	/**
	 * Time of the last widget pushSync. A new one runs only if more than 2000 ms have passed: with
	 * a sync at 10000 and onStop at 11500, diff is 1500 and the sync is skipped.
	 */
	private static long mWidgetSyncTime = 0;

	public static boolean mDevMode = false;

	/**
	 * PendingIntent that copies the launch intent and flags of the first screen created while it
	 * is null. restartMain fires it through AlarmManager and then clears it, so the next onCreate
	 * captures a fresh one.
	 */
	private static PendingIntent preIntent = null;

	/**
	 * Extra keys in the FINISH and ALLFINISH broadcasts naming the class to close, or the class to
	 * spare.
	 */
	public static final String FINISH_CLASSNAME = "finish_classname";
	public static final String UNFINISH_CLASSNAME = "unfinish_classname";
	public static final String PACKAGE_mPOP = "com.samsungpop.android.mpop.main";
	public static final String PACKAGE_mPOP_EASY = "com.initech.android.smsfn";

	/**
	 * Static listener for the token and SMS callbacks of DialogBridge. It is shared by all
	 * instances, so the last setScriptListener call wins.
	 */
	static WebScriptListener mScriptListener = null;

	private String[] mParam;
	private NetworkTask networkReload = null;

	/**
	 * When false, onCreate skips the FINISH receiver, so finishAll(false) cannot close this screen
	 * through it; screen 7300 sets it false. onDestroy reads it again to decide whether to
	 * unregister, so its value must not change between the two calls.
	 */
	private boolean m_bExitCode = true;

	/**
	 * Looked up after every setContentView; it stays null when the layout has no bottom_view.
	 */
	public BottomView mBottomView = null;
	
	/**
	 * Menu id passed to LogManager beginPage and endPage for this screen. It is copied from
	 * gMenuNo at creation and forced to "A1300" for HomePage in onResume.
	 */
	private String stackMenuNo = "";
	
	public static ProgressDialog mProgress = null;

	public LocalWebView mWebView = null;

	private String noticeType = "";
	private String noticeID = "";
	private String noticeTitle = "";
	private String noticeContent = "";
	
	private NetworkEventListener mListener = null;
	
	PopupDialog optionMenu = null;
	
	/**
	 * Per-instance timestamps for the debounce checks, so each screen debounces on its own.
	 */
	private long lPreviousHardBtnClickTime = 0;
	
	private long lPreviousBackBtnClickTime = 0;
	protected long lPreviousJoinBtnClickTime = 0;
	
	/**
	 * When true, finishAll calls restartMain once and clears the flag.
	 */
	boolean bRestart = false;
	
	/**
	 * Receives the putResult calls from DialogBridge; while it is null those results are dropped.
	 */
	ResultSink mWebEventListener = null;

	/**
	 * Screen number of this class from GalaxyStockMenu.getMenuClassName, set in onCreate and again
	 * in onNewIntent.
	 */
	protected int mMenuIndex = 0;

	/**
	 * Created with the activity, so it is bound to the thread that constructs the activity and
	 * DialogBridge tasks run there.
	 */
	protected Handler mBridgeHandler = new Handler();
	
	/**
	 * Posted by activityProgress so the progress dialog is requested after the current lifecycle
	 * callback returns.
	 */
	public Runnable pgTask = new Runnable() {

		@Override
		public void run() {
			showProgressDlg();
		}
	};

	/**
	 * MessageHandler receives what=2000 from showProgressDlg and what=2001 from hideProgressDlg;
	 * how it reacts is defined in that class.
	 */
	public Handler mUIHandler = new MessageHandler(this);
	
	public static int getPreMenuIndex() {
		return mPreMenuIndex;
	}

	/**
	 * Returns false for the seven listed screen numbers, where optionMenu shows nothing; every
	 * other number, including ones GalaxyStockMenu does not know, gives true.
	 */
	private boolean isOptionMenu(int menuIndex) {
		boolean result = true;
	
		switch (menuIndex) {
			case 2:
			case 3005:
			case 5003:
			case 5005:
			case 7000:
			case 7100:
			case 7101:
				result = false;
				break;
		}
		
		return result;
	}
	
	/**
	 * registerReceiver and unregisterReceiver must be paired on the same receiver object, which is
	 * why the receivers are fields and not created per call.
	 */
	private void registerAllFinishedReceiver() {
		IntentFilter intentFilter = new IntentFilter("com.ss.galaxystock.action.ALLFINISH");
		registerReceiver(allFinishedReceiver, intentFilter);
	}

	private void registerFinishedReceiver() {
		IntentFilter intentFilter = new IntentFilter("com.ss.galaxystock.action.FINISH");
		registerReceiver(finishedReceiver, intentFilter);
	}

	/**
	 * Resets the static menu state, then ends the process. Below API 8 it uses
	 * ActivityManager.restartPackage; from API 8 it kills its own pid from a new thread named
	 * "Process Killer", and the calling thread carries on meanwhile. Being static synchronized,
	 * concurrent callers run one at a time.
	 */
	public static synchronized void requestKillProcess(Context context) {
		mPreMenuIndex = 0;
		mDevMode = false;
		
		// Build.VERSION.SDK is the API level as a string, so it is parsed before the comparison.
		int curApiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
		
		if (curApiVersion  < 8) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(context.getPackageName());
		} else {
			new Thread(new Runnable() {
				public void run() {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}, "Process Killer").start();
		}
	}

	/**
	 * what=1 sends the pause action and what=2 the finish action; any other value returns without
	 * broadcasting.
	 */
	private void syncBroadcast(int what) {
		Intent broadcastIntent = new Intent();
		// setPackage restricts delivery to that one package.
		broadcastIntent.setPackage("com.sec.android.daemonapp");
		switch (what) {
		case 1:
			broadcastIntent.setAction("com.eltevia.mc.activity.SYNC_PAUSE");
			break;
		case 2:
			broadcastIntent.setAction("com.eltevia.mc.activity.SYNC_FINISH");
			break;
		default:
			return;
		}
		sendBroadcast(broadcastIntent);
	}

	/**
	 * Clears bFinish when the delayed message arrives, which closes the double-press exit window
	 * FinishLimitTime ms after the toast.
	 */
	Handler mFinishResetHandler = new Handler() {
		public void handleMessage(Message msg) {
			bFinish = false;
		}
	};

	/**
	 * Armed by the first back press on screen 7300. While it is true, the next exitPopup call
	 * exits at once; FinishLimitTime is that window, 3000 ms.
	 */
	boolean bFinish = false;
	private int FinishLimitTime = 3000;

	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
	 * here that exception is caught and logged.
	 */
	private void unregisterAllFinishedReceiver() {
		try {
			unregisterReceiver(allFinishedReceiver);
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * No catch here, so this must only run when registerFinishedReceiver ran, which onCreate and
	 * onDestroy keep aligned through m_bExitCode.
	 */
	private void unregisterFinishedReceiver() {
		unregisterReceiver(finishedReceiver);
	}

	/**
	 * Requests the progress dialog for screens 1000 to 1999 and 3000 to 3004, except screen 1003
	 * and screens 3001 or 3002 opened with position "2" or "3" and start tab "3". Example: 3001
	 * with position "2" and tab "3" gets no dialog; with tab "0" it gets one.
	 */
	protected void activityProgress() {
		if ((mMenuIndex >= 1000 && mMenuIndex < 2000) || (mMenuIndex >= 3000 && mMenuIndex < 3005)) {
			try {
				// getStringExtra returns null when an extra is absent, and calling equals on it
				// throws; the empty catch below then swallows the exception and no dialog is
				// posted. This happens for 3001 or 3002 without a position extra.
				if((mMenuIndex == 3001 || mMenuIndex == 3002) && (getIntent().getStringExtra("position").equals("3") || getIntent().getStringExtra("position").equals("2")) && (getIntent().getStringExtra("send_intent_start_tab").equals("3"))) {

				}
				else if(mMenuIndex == 1003){

				}
				else{
					// A Handler made on the current thread; posting defers showProgressDlg until
					// the running callback finishes.
					Handler h = new Handler();
					h.post(pgTask);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Compares the lower-cased input with fixed codes and returns true when one is handled, so the
	 * caller can treat the text as consumed. The codes open a server-mode list dialog, screens
	 * 6000 and 6001, insert two items into the first LogDao group, or log out; any other text
	 * returns false with no effect.
	 */
	public boolean checkHostItem(String mValue) {
		boolean bTap = false;
		String itemCode = mValue.toLowerCase();

		// toLowerCase runs first, so the codes match in any letter case; a null mValue throws
		// before any comparison.
		if (itemCode.equals("!1samsung")) {
			final String[] serverList = new String[2];
			serverList[0] = "운영 모드";
			serverList[1] = "테스트 모드";

			com.eltevia.mc.netcheck.dialog.SimpleDialog.showListDialog(BaseActivity.this, "모드 변경", serverList, new ServerTestModeCloseListener(BaseActivity.this));

			bTap = true;
		}else if (itemCode.equals("!1n")) {
			SSIntent intent = new SSIntent();
			intent.setScreenNo(BaseActivity.this, 6000);
			openActivity(intent);
			
			bTap = true;
		}else if (itemCode.equals("!1w")) {
			SSIntent intent = new SSIntent();
			intent.setScreenNo(BaseActivity.this, 6001);
			openActivity(intent);
			
			bTap = true;
		} else if (itemCode.equals("!1stock")) {
			LogDao dao = new LogDao(mContext);
			ArrayList<GroupItem> gItem = dao.getGroupList();
			// Uses the first group, so the group list must not be empty or get(0) throws
			// IndexOutOfBoundsException.
			dao.insertItem(gItem.get(0).getGroupId(), "11", "AMS@DVN");
			dao.insertItem(gItem.get(0).getGroupId(), "11", "TSE@3893");

			bTap = true;
		} else if (itemCode.equals("!1l")) {
			logout();
			bTap = true;
		}

		return bTap;
	}
	
	/**
	 * On the 7300 screen a pending push menu id takes priority and is cleared after use, so it
	 * fires once. Otherwise the screen's own help (EachHelpActivity, 7101) opens while its
	 * per-menu preference is still zero or below; its "don't show again" sets it to 1.
	 */
	protected void checkPushHelp() {
		if (mMenuIndex == 7300 && gMenuID != null && gMenuID.length() > 0) {
			goPushMenu(gMenuID, gJCode);
			gMenuID = "";
			gJCode = "";
		} else {
			int nVal = PrefUtil.getIntPref(mContext, GalaxyStockMenu.getMenuInfo(mMenuIndex));
			if (nVal <= 0) {
				SSIntent intent = new SSIntent();
				intent.setScreenNo(mContext, 7101);
				intent.putExtra(AllHelpActivity.helpOnlyOneKey, false);
				// With mMenuIndex 0 or below nothing opens, even when the preference says help has
				// not been dismissed.
				if (mMenuIndex > 0) {
					intent.putExtra(EachHelpActivity.helpMenuIdKey, mMenuIndex);
					openActivity(intent);
				}
			}
		}
	}
	
	/**
	 * Returns true when the back press is consumed and false when the caller should finish the
	 * screen. On other screens, a press outside the debounce window returns false and
	 * onBackPressed finishes. A press inside the window returns true and does nothing.
	 */
	public boolean exitPopup(boolean mainPress) {
		boolean option = true;
		// This check comes before the debounce: after the toast at t=0, a second press at t=800
		// exits even though 800 ms is inside MENU_CLICK_TIME.
		if (bFinish) {
			finishAll(true);
		} else {
			if (System.currentTimeMillis() - lPreviousBackBtnClickTime > MENU_CLICK_TIME) {
				lPreviousBackBtnClickTime = System.currentTimeMillis();
				
				// Only screen 7300, or a caller passing mainPress, goes through the exit logic;
				// mainPress exits on the first press outside the debounce window.
				if (GalaxyStockMenu.getMenuClassName(getClassName()) == 7300 || mainPress) {
					if (mainPress) {
					  finishAll(true);
						
					} else if (bFinish) {
						finishAll(true);
					} else {
						CommonUtil.makeToast(this, "애플리케이션을 종료하려면 취소 버튼을 다시 누르세요.", Toast.LENGTH_SHORT).show();
						bFinish = true;
						// Schedules the reset of bFinish; if no second press comes within 3000 ms,
						// the next press shows the toast again.
						mFinishResetHandler.sendMessageDelayed(mFinishResetHandler.obtainMessage(), FinishLimitTime);
						
					}
				} else {
					// false tells onBackPressed to finish just this screen.
					option = false;
				}
			}
		}
		
		return option;
	}

	/**
	 * Resets NetworkResponseHandler.lastTextPlain, then broadcasts. With isBegin it sends
	 * ALLFINISH, marks the process as ending and later kills it; without isBegin it sends FINISH
	 * only, which screens that skipped the FINISH receiver (m_bExitCode false) do not receive
	 * through it.
	 */
	public void finishAll(boolean isBegin) {
		NetworkResponseHandler.lastTextPlain = 0;
		
		Intent intent;

		if (isBegin) {
			intent = new Intent("com.ss.galaxystock.action.ALLFINISH");

			// Setting 1 here makes the next onPause run the final widget sync and the finish sync
			// broadcast instead of the background branch.
			processEnding = 1;
			long curTime = System.currentTimeMillis();
			// WidgetSync.syncing goes to 1 only when a HomePage was ever created; onPause sets it
			// back to 0.
			if (mHomePageExist) {
				WidgetSync.syncing = 1;
			}

		} else {
			intent = new Intent("com.ss.galaxystock.action.FINISH");
		}

		sendBroadcast(intent);

		// restartMain schedules its alarm before requestKillProcess below, so the relaunch is
		// already scheduled when the process ends.
		if(bRestart) {
			bRestart = false;
			restartMain();
		}
		
				
		// Only the full exit kills the process; finishAll(false) leaves it running for the screen
		// opened next.
		if(isBegin) {
			requestKillProcess(this);
		}
	}

	/**
	 * Sends ALLFINISH naming a class in UNFINISH_CLASSNAME; a null or empty name returns without
	 * sending anything.
	 */
	public void finishAllExceptOne(String unFinishClassName) {
		if (unFinishClassName == null || unFinishClassName.length() == 0) {
			return;
		}

		Intent intent = new Intent("com.ss.galaxystock.action.ALLFINISH");
		intent.putExtra(UNFINISH_CLASSNAME, unFinishClassName);
		sendBroadcast(intent);
	}

	/**
	 * A FINISH broadcast naming CurrentPage2 in FINISH_CLASSNAME.
	 */
	public void finishCurrentPage() {
		Intent intent = new Intent("com.ss.galaxystock.action.FINISH");
		intent.putExtra(FINISH_CLASSNAME, CurrentPage2.class.getSimpleName());
		sendBroadcast(intent);
	}

	public String getClassName() {
		return this.getClass().getSimpleName();
	}

	protected void getHTSDataPage(int what) {
		SSIntent intent = new SSIntent();
		intent.setScreenNo(BaseActivity.this, 9001);
		intent.putExtra(HTSReceiverPage.sendActivityExtra, what);
		openActivity(intent);
		
	}
	protected String getHost() {
		String serverUrl = "http://";
		
		if (NetworkUtil.isTestMode(BaseActivity.this)) {
			String serverType = PrefUtil.getStringPref(BaseActivity.this, "ServerType");
			// The preference value is used directly; equals would throw if PrefUtil returned null.
			if (serverType.equals("TestServer")) {
				serverUrl += "secdev.stockapp.example/hfjs-web/";
			} else if (serverType.equals("RealServer")) {
				serverUrl += "sec.stockapp.example/hfjs-web/";
			}
		} else {
			serverUrl += "sec.stockapp.example/hfjs-web/";
		}
		
		return UrlConstants.rebase(serverUrl);
	}
	
	protected String getHost(boolean checkFlag) {
		String serverUrl = "";
		if (checkFlag) {
			serverUrl = "https://";
		}else {
			serverUrl = "http://";
		}
		
		if (NetworkUtil.isTestMode(BaseActivity.this)) {
			String serverType = PrefUtil.getStringPref(BaseActivity.this, "ServerType");
			if (serverType.equals("TestServer")) {
				serverUrl += "secdev.stockapp.example/hfjs-web/";
			} else if (serverType.equals("RealServer")) {
				serverUrl += "sec.stockapp.example/hfjs-web/";
			}
		} else {
			serverUrl += "sec.stockapp.example/hfjs-web/";
		}

		return UrlConstants.rebase(serverUrl);
	}
	
	protected int getInterestInfoSet() {
		return PrefUtil.getIntPref(this, "interest_info_set");
	}
	

	/**
	 * Never returns null: a null gMenuNo comes back as "".
	 */
	public String getMenuNo() {
		String result = gMenuNo;
		if (result == null) {
			result = "";
		}
		return result;
	}

	/**
	 * Maps a screen number to the menu id that openActivity stores in gMenuNo; numbers not listed
	 * give "". It mirrors part of goPushMenu: "A5000" opens 3004, and 3004 maps back to "A5000".
	 */
	public String getMenuNo(int mScreenNo) {
		String mString = "";

		switch (mScreenNo) {
		case 1:
			mString = "A2200";
			break;
		case 1001:
			mString = "A3000";
			break;
		case 1004:
			mString = "A6000";
			break;
		case 1005:
			mString = "A6100";
			break;
		case 1006:
			mString = "A6200";
			break;
		case 1007:
			mString = "A3100";
			break;
		case 1008:
			mString = "A3200";
			break;
		case 1009: 
			mString = "A6500";
			break;
		case 2001:
			mString = "A2000";
			break;
		case 3001:
			mString = "A5200";
			break;
		case 3002:
			mString = "A5300";
			break;
		case 3003:
			mString = "A5100";
			break;
		case 3004:
			mString = "A5000";
			break;
			
		case 3005:
			mString = "A6300";
			break;

			
		case 4000:
			mString = "A6400";
			break;
		case 5010:
			mString = "A9200";
			break;
		case 7200:
			mString = "A2600";
			break;
		case 7400:
			mString = "A1310";
			break;

			
		case 7600:
			mString = "A6020";
			break;

		case 8001:
			mString = "A6010";
			break;
			
		}

		return mString;
	}
	

	/**
	 * Applies the keepScreen preference written by setScreenLight to this window. It runs in
	 * onCreate and onRestart, so a change shows when a screen is created or restarted.
	 */
	protected void getScreenLight() {
		if (PrefUtil.getIntPref(this, "keepScreen") == 1) {


			getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * "T" when SERVER_TEST_MODE is 1, otherwise "S"; this becomes the first segment of every
	 * mpopapp URI built below.
	 */
	protected String getServerMode() {
		int server = PrefUtil.getIntPref(this, "SERVER_TEST_MODE");
		String serverMode = "S";
		if (server == 1) {
			serverMode = "T";
		}

		return serverMode;
	}

	/**
	 * Debounced; when accepted it broadcasts FINISH, closing screens that hold the FINISH
	 * receiver, and returns true. Within the debounce window it does nothing and returns false.
	 */
	protected boolean goHome() {
		boolean result = false;
		
		if(isHardwareButtonClickTime(true)){  
			finishAll(false);
			
			result = true;
		}
		return result;
	}
	
	/**
	 * Opens the market details page for a package id; the flags start it in a new task because the
	 * target is another app.
	 */
	protected void goMargetForPackageName(String packageName) {
		String url = "market://details?id=" + packageName;
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		startActivity(i);
	}

	protected void goMargetForURL(String marketURL) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		startActivity(i);
	}

	/**
	 * Turns a menu id into navigation. isJoinGo may show the registration popup and stop here.
	 * Otherwise gMenuNo is recorded and the matching branch fills the SSIntent. Most branches fall
	 * through to openActivity at the end; those that launch a browser, mainMenu or setmPopPass
	 * return early.
	 */
	public void goPushMenu(String _gMenuID, String c_id) {
		// A null _gMenuID passes isJoinGo's exemption check and then throws at the first equals
		// below.
		if(isJoinGo(_gMenuID, c_id)){
			return;
		}
		
		// Recorded before the branch runs, so even ids that open another app or browser change the
		// shared menu id.
		gMenuNo = _gMenuID;
		SSIntent intent = new SSIntent();
		
		// A1000 opens the main menu (7000). A7300 sets no screen number, so the final openActivity
		// receives an intent with no mapped screen and starts nothing.
		if(_gMenuID.equals("A1000")){
			intent.setScreenNo(this, 7000);
		}else if(_gMenuID.equals("A1100")){
            // mainMenu is debounced, so these ids can be ignored when pressed within 1500 ms of a
            // previous hardware action.
            mainMenu(2);
            return;
		}else if(_gMenuID.equals("A1200")){
            mainMenu(1);
            return;
		}else if(_gMenuID.equals("A1300")){
            mainMenu(0);
            return;
		}else if(_gMenuID.equals("A1110")){
			intent.setScreenNo(this, 7500);
			intent.putExtra("SEARCH_WORD", "ALL");
		}else if(_gMenuID.equals("A1310")){
			intent.setScreenNo(this, 7400);
		}else if(_gMenuID.equals("A2000")){
			// The A2000 to A2040 branches differ only in start tab, "0" to "4". gubun is "0" for a
			// null or empty c_id; otherwise it comes from LogDao.getGubun(c_id) and c_id is also
			// passed on. Example: "A2030" with c_id "X" sends tab "3" and gubun getGubun("X").
			LogDao dao = new LogDao(this);
			String gubun = "0";
			if(c_id != null){
				if(c_id.length() == 0) {
					gubun ="0";
				}else{
					intent.putExtra("send_intent_c_id", c_id);
					gubun = dao.getGubun(c_id);
				}
			}
			intent.putExtra("send_intent_gubun", gubun);
			intent.putExtra("send_intent_start_tab", "0");
			intent.setScreenNo(this, 2001);
		}else if(_gMenuID.equals("A2010")){
			LogDao dao = new LogDao(this);
			String gubun = "0";
			if(c_id != null){
				if(c_id.length() == 0) {
					gubun ="0";
				}else{
					intent.putExtra("send_intent_c_id", c_id);
					gubun = dao.getGubun(c_id);
				}
			}
			intent.putExtra("send_intent_gubun", gubun);
			intent.putExtra("send_intent_start_tab", "1");
			intent.setScreenNo(this, 2001);
		}else if(_gMenuID.equals("A2020")){
			LogDao dao = new LogDao(this);
			String gubun = "0";
			if(c_id != null){
				if(c_id.length() == 0) {
					gubun ="0";
				}else{
					intent.putExtra("send_intent_c_id", c_id);
					gubun = dao.getGubun(c_id);
				}
			}
			intent.putExtra("send_intent_gubun", gubun);
			intent.putExtra("send_intent_start_tab", "2");
			intent.setScreenNo(this, 2001);
		}else if(_gMenuID.equals("A2030")){
			LogDao dao = new LogDao(this);
			String gubun = "0";
			if(c_id != null){
				if(c_id.length() == 0) {
					gubun ="0";
				}else{
					intent.putExtra("send_intent_c_id", c_id);
					gubun = dao.getGubun(c_id);
				}
			}
			intent.putExtra("send_intent_gubun", gubun);
			intent.putExtra("send_intent_start_tab", "3");
			intent.setScreenNo(this, 2001);
		}else if(_gMenuID.equals("A2040")){
			LogDao dao = new LogDao(this);
			String gubun = "0";
			if(c_id != null){
				if(c_id.length() == 0) {
					gubun ="0";
				}else{
					intent.putExtra("send_intent_c_id", c_id);
					gubun = dao.getGubun(c_id);
				}
			}
			intent.putExtra("send_intent_gubun", gubun);
			intent.putExtra("send_intent_start_tab", "4");
			intent.setScreenNo(this, 2001);
		}else if(_gMenuID.equals("A2050")){
			// Overwrites the value set above, so openActivity and logging see this id as "A2000".
			// It passes the current HomePage group code and sets no start tab.
			gMenuNo = "A2000";
			LogDao dao = new LogDao(this);
			String gubun = "0";
			if(c_id != null){
				if(c_id.length() == 0) {
					gubun ="0";
				}else{
					intent.putExtra("send_intent_c_id", c_id);
					gubun = dao.getGubun(c_id);
				}
			}
			// HomePage.getGroupCode is read at navigation time, so the group shown reflects the
			// home page's current selection.
			intent.putExtra("send_intent_g_id", HomePage.getGroupCode());
			intent.putExtra("send_intent_gubun", gubun);
			intent.setScreenNo(this, 2001);
		}else if(_gMenuID.equals("A2100")){
			intent.setScreenNo(this, 1);
			intent.putExtra("send_intent_g_id", "0");
		}else if(_gMenuID.equals("A2200")){
			intent.setScreenNo(this, 1);
			// c_id is passed as the group id only when non-empty; otherwise screen 1 gets no group
			// extra.
			if(c_id != null && c_id.length() > 0)
				intent.putExtra("send_intent_g_id", c_id);
		}else if(_gMenuID.equals("A2600")){
			// openActivity leaves flags on screen 7200 untouched, so NEW_TASK set here is the only
			// flag.
			intent.setScreenNo(this, 7200);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// With a null or unknown c_id, an exception from getGubun is caught and logged, and
			// the extras after it are not added; the screen still opens.
			try{
				LogDao mdao = new LogDao(this);
				String gubun = mdao.getGubun(c_id);
				intent.putExtra("send_intent_g_id", "0"); 
				intent.putExtra("send_intent_gubun", gubun); 
				intent.putExtra("send_intent_c_id", c_id); 
				intent.putExtra("send_intent_chart_id", "4"); 
			}catch(Exception e){
				e.printStackTrace();
			}

		}else if(_gMenuID.equals("A3000")){
			// A3000 to A3200 open three different screens, 1001, 1007 and 1008, each with its own
			// position "0" to "2".
			intent.putExtra("position", "0"); 
			intent.setScreenNo(this, 1001);
		}else if(_gMenuID.equals("A3100")){
			intent.putExtra("position", "1"); 
			intent.setScreenNo(this, 1007);
		}else if(_gMenuID.equals("A3200")){
			intent.putExtra("position", "2"); 
			intent.setScreenNo(this, 1008);
		}else if(_gMenuID.equals("A4000")){
			intent.setScreenNo(this, 2);
		}else if(_gMenuID.equals("A4100")){
			// A4100 to A4140 open search screen 1003 with search item 0 to 4, matching the id's
			// third digit.
			intent.putExtra("send_intent_search_item", 0);
			intent.setScreenNo(this, 1003);
				
		}else if(_gMenuID.equals("A4110")){
			intent.putExtra("send_intent_search_item", 1);
			intent.setScreenNo(this, 1003);
		}else if(_gMenuID.equals("A4120")){
			intent.putExtra("send_intent_search_item", 2);
			intent.setScreenNo(this, 1003);
		}else if(_gMenuID.equals("A4130")){
			intent.putExtra("send_intent_search_item", 3);
			intent.setScreenNo(this, 1003);
		}else if(_gMenuID.equals("A4140")){
			intent.putExtra("send_intent_search_item", 4);
			intent.setScreenNo(this, 1003);
		}else if(_gMenuID.equals("A4150")){
			// Like A4100, but scoped to the current HomePage group code.
			intent.putExtra("send_intent_g_id",HomePage.getGroupCode());
			intent.putExtra("send_intent_search_item", 0);
			intent.setScreenNo(this, 1003);
		}else if(_gMenuID.equals("A5000")){
			// A5000 to A5050 open 3004 with position "0" and a start combo equal to the id's third
			// digit: "A5030" gives combo "3".
			intent.putExtra("position", "0"); 
			intent.putExtra("send_intent_start_combo", "0");
			intent.setScreenNo(this, 3004);
		}
		else if(_gMenuID.equals("A5010")){
			intent.putExtra("position", "0"); 
			intent.putExtra("send_intent_start_combo", "1");
			intent.setScreenNo(this, 3004);
		}
		else if(_gMenuID.equals("A5020")){
			intent.putExtra("position", "0"); 
			intent.putExtra("send_intent_start_combo", "2");
			intent.setScreenNo(this, 3004);
		}
		else if(_gMenuID.equals("A5030")){
			intent.putExtra("position", "0"); 
			intent.putExtra("send_intent_start_combo", "3");
			intent.setScreenNo(this, 3004);
		}
		else if(_gMenuID.equals("A5040")){
			intent.putExtra("position", "0"); 
			intent.putExtra("send_intent_start_combo", "4");
			intent.setScreenNo(this, 3004);
		}
		else if(_gMenuID.equals("A5050")){
			intent.putExtra("position", "0"); 
			intent.putExtra("send_intent_start_combo", "5");
			intent.setScreenNo(this, 3004);
		}
		else if(_gMenuID.equals("A5100")){
			// A5100 to A5160 do the same on screen 3003 with position "1" and combos "0" to "6".
			intent.putExtra("position", "1"); 
			intent.putExtra("send_intent_start_combo", "0");
			intent.setScreenNo(this, 3003);
		}else if(_gMenuID.equals("A5110")){
			intent.putExtra("position", "1"); 
			intent.putExtra("send_intent_start_combo", "1");
			intent.setScreenNo(this, 3003);
		} else if (_gMenuID.equals("A5120")) {
			intent.putExtra("position", "1");
			intent.putExtra("send_intent_start_combo", "2");
			intent.setScreenNo(this, 3003);
		} else if (_gMenuID.equals("A5130")) {
			intent.putExtra("position", "1");
			intent.putExtra("send_intent_start_combo", "3");
			intent.setScreenNo(this, 3003);
		} else if (_gMenuID.equals("A5140")) {
			intent.putExtra("position", "1");
			intent.putExtra("send_intent_start_combo", "4");
			intent.setScreenNo(this, 3003);
		}
		else if (_gMenuID.equals("A5150")) {
			intent.putExtra("position", "1");
			intent.putExtra("send_intent_start_combo", "5");
			intent.setScreenNo(this, 3003);
		}
		else if (_gMenuID.equals("A5160")) {
			intent.putExtra("position", "1");
			intent.putExtra("send_intent_start_combo", "6");
			intent.setScreenNo(this, 3003);
		}
		else if (_gMenuID.equals("A5200")) {
			// A null or empty c_id defaults to "C01". Values "C01" to "C06" add position "2", tab
			// "0" and the item. Any other value adds no extras, which also makes activityProgress
			// on 3001 throw on the missing position and skip the dialog.
			if(c_id == null){
				c_id = "C01";
			}else if(c_id.length() == 0){
				c_id = "C01";
			}
			
			// The six cases differ only in start item, so adding a code means adding a branch here
			// and in A5210 below.
			if(c_id.equals("C01")){
				intent.putExtra("position", "2");
				intent.putExtra("send_intent_start_tab", "0");
				intent.putExtra("send_intent_start_item", "C01");
			}else if(c_id.equals("C02")){
				intent.putExtra("position", "2");
				intent.putExtra("send_intent_start_tab", "0");
				intent.putExtra("send_intent_start_item", "C02");
			}else if(c_id.equals("C03")){
				intent.putExtra("position", "2");
				intent.putExtra("send_intent_start_tab", "0");
				intent.putExtra("send_intent_start_item", "C03");
			}else if(c_id.equals("C04")){
				intent.putExtra("position", "2");
				intent.putExtra("send_intent_start_tab", "0");
				intent.putExtra("send_intent_start_item", "C04");
			}else if(c_id.equals("C05")){
				intent.putExtra("position", "2");
				intent.putExtra("send_intent_start_tab", "0");
				intent.putExtra("send_intent_start_item", "C05");
			}else if(c_id.equals("C06")){
				intent.putExtra("position", "2");
				intent.putExtra("send_intent_start_tab", "0");
				intent.putExtra("send_intent_start_item", "C06");
			}
			intent.setScreenNo(this, 3001);
		} else if (_gMenuID.equals("A5210")) {
			if(c_id == null){
				c_id = "C01";
			}else if(c_id.length() == 0){
				c_id = "C01";
			}
			
			if(c_id.equals("C01")){
				intent.putExtra("position", "2");
				intent.putExtra("send_intent_start_tab", "1");
				intent.putExtra("send_intent_start_item", "C01");
			}else if(c_id.equals("C02")){
				intent.putExtra("position", "2");
				intent.putExtra("send_intent_start_tab", "1");
				intent.putExtra("send_intent_start_item", "C02");
			}else if(c_id.equals("C03")){
				intent.putExtra("position", "2");
				intent.putExtra("send_intent_start_tab", "1");
				intent.putExtra("send_intent_start_item", "C03");
			}else if(c_id.equals("C04")){
				intent.putExtra("position", "2");
				intent.putExtra("send_intent_start_tab", "1");
				intent.putExtra("send_intent_start_item", "C04");
			}else if(c_id.equals("C05")){
				intent.putExtra("position", "2");
				intent.putExtra("send_intent_start_tab", "1");
				intent.putExtra("send_intent_start_item", "C05");
			}else if(c_id.equals("C06")){
				intent.putExtra("position", "2");
				intent.putExtra("send_intent_start_tab", "1");
				intent.putExtra("send_intent_start_item", "C06");
			}
			
			intent.setScreenNo(this, 3001);
			

		}else if (_gMenuID.equals("A5220")) {
			// A5220 and A5230 open tabs "2" and "3" without a start item.
			intent.setScreenNo(this, 3001);
			intent.putExtra("position", "2");
			intent.putExtra("send_intent_start_tab", "2");
		}else if (_gMenuID.equals("A5230")) {
			intent.setScreenNo(this, 3001);
			intent.putExtra("position", "2");
			intent.putExtra("send_intent_start_tab", "3");
		}else if (_gMenuID.equals("A5300")) {
			// A5300 to A5330 open screen 3002 with position "3" and tabs "0" to "3".
			intent.setScreenNo(this, 3002);
			intent.putExtra("position", "3");
			intent.putExtra("send_intent_start_tab", "0");
		}else if (_gMenuID.equals("A5310")) {
			intent.setScreenNo(this, 3002);
			intent.putExtra("position", "3");
			intent.putExtra("send_intent_start_tab", "1");
		}else if (_gMenuID.equals("A5320")) {
			intent.setScreenNo(this, 3002);
			intent.putExtra("position", "3");
			intent.putExtra("send_intent_start_tab", "2");
		}else if (_gMenuID.equals("A5330")) {
			intent.setScreenNo(this, 3002);
			intent.putExtra("position", "3");
			intent.putExtra("send_intent_start_tab", "3");
		}else if (_gMenuID.equals("A5400")) {
			// These ids only set a screen number; the target class comes from
			// GalaxyStockMenu.getMenuInfo in openActivity.
			intent.setScreenNo(this, 3100);
			
		}else if (_gMenuID.equals("A5410")) {
			intent.setScreenNo(this, 3101);
		}else if (_gMenuID.equals("A5500")) {
			intent.setScreenNo(this, 3200);
		}else if (_gMenuID.equals("A5600")) {
			intent.setScreenNo(this, 3201);
		}else if (_gMenuID.equals("A5590")) {
			intent.setScreenNo(this, 3203);
		}else if (_gMenuID.equals("A5620")) {
			intent.setScreenNo(this, 3202);
		}else if (_gMenuID.equals("A6000")) {
			intent.setScreenNo(this, 1004);
		}else if (_gMenuID.equals("A6010")) {
			intent.setScreenNo(this, 8001);
		}else if (_gMenuID.equals("A6020")) {
			intent.setScreenNo(this, 7600);
		}else if (_gMenuID.equals("A6100")) {
			intent.setScreenNo(this, 1005);
			intent.putExtra("position", "1");
		}else if (_gMenuID.equals("A6200")) {
			intent.setScreenNo(this, 1006);
			intent.putExtra("position", "2");
		}else if(_gMenuID.equals("A6500")){
			intent.setScreenNo(this, 1009);
		}else if (_gMenuID.equals("A6300")) {
			intent.setScreenNo(this, 3005);
		}else if (_gMenuID.equals("A6310")) {
			// Same screen as A6300, with the extra is_first_of_all set to "YES".
			intent.setScreenNo(this, 3005);
			intent.putExtra("is_first_of_all", "YES");
		}else if (_gMenuID.equals("A6400")) {
			// A6400 to A6430 share screen 4000 and differ in news title code: A6400 "1", A6410
			// "0", A6420 "2", A6430 "3".
			intent.setScreenNo(this, 4000);
			intent.putExtra("send_intent_news_title", "1");
		}else if (_gMenuID.equals("A6410")) {
			intent.setScreenNo(this, 4000);
			intent.putExtra("send_intent_news_title", "0");
		}else if (_gMenuID.equals("A6420")) {
			intent.setScreenNo(this, 4000);
			intent.putExtra("send_intent_news_title", "2");
		}else if (_gMenuID.equals("A6430")) {
			intent.setScreenNo(this, 4000);
			intent.putExtra("send_intent_news_title", "3");
		}else if (_gMenuID.equals("A6440")) {
			// For A6440, c_id carries a news URL rather than a code.
			intent.setScreenNo(this, 4003);
			intent.putExtra("send_intent_news_url", c_id);
			intent.putExtra("send_intent_news_title", "1");
		}else if (_gMenuID.equals("A7000")) {
			// These branches do not return, so after passToJoodal runs, openActivity is still
			// called with an intent that has no screen number set here.
			passToJoodal("B3100");
		}else if (_gMenuID.equals("A7100")) {
			passToJoodal("B3100");
		}else if (_gMenuID.equals("A7200")) {
			passToJoodal("B4100");
		}else if (_gMenuID.equals("A7300")) {
		}else if (_gMenuID.equals("A8000")) {
			// Also falls through to openActivity after passTomPOP.
			passTomPOP();
		}else if (_gMenuID.equals("A8100")) {
			// The browser is started with a plain ACTION_VIEW intent, and the early return skips
			// openActivity, so gMenuNo is not filled from a screen number.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			browserIntent.setData(Uri.parse("http://m.stockapp.example/"));
			startActivity(browserIntent);
			return;
		}else if (_gMenuID.equals("A8200")) {
			intent.setScreenNo(this, 8002);
		}else if (_gMenuID.equals("A8300")) {
			// A8300 to A8510 differ only in the screen code passed to setmPopPass.
			setmPopPass("LM10");
			return;
		}else if (_gMenuID.equals("A8400")) {
			setmPopPass("LG10");
			return;
		}else if (_gMenuID.equals("A8500")) {
			setmPopPass("LT10");
			return;
		}else if (_gMenuID.equals("A8510")) {
			setmPopPass("LJ10");
			return;
			
		}else if (_gMenuID.equals("A8600")) {
		intent.setScreenNo(this, 8005);
		StringBuffer tempBuffer = new StringBuffer();
		tempBuffer.append("http://");
		
		// Same test-mode rule as getHost, but built with a StringBuffer.
		if (NetworkUtil.isTestMode(this)) {
			String serverType = PrefUtil.getStringPref(this, "ServerType");
			
			if (serverType.equals("TestServer")) {
				tempBuffer.append("mtest");
			} else if (serverType.equals("RealServer")) {
				tempBuffer.append("m");
			}
		} else {
			tempBuffer.append("m");
		}
		tempBuffer.append(".stockapp.example/homepage/web/golfzone.do?cmd=ep&sc=LZ10&isWeb=N&UserID=&entityID=&mediaType=I36");
		intent.putExtra("send_intent_url", tempBuffer.toString());
		// send_event_scheme repeats the sc parameter at the end of the URL.
		intent.putExtra("send_event_scheme", "LZ10");
		}else if (_gMenuID.equals("A8700")) {
			intent.setScreenNo(this, 8005);
			StringBuffer tempBuffer = new StringBuffer();
			tempBuffer.append("http://");
			
			if (NetworkUtil.isTestMode(this)) {
				String serverType = PrefUtil.getStringPref(this, "ServerType");
				
				if (serverType.equals("TestServer")) {
					tempBuffer.append("mtest");
				} else if (serverType.equals("RealServer")) {
					tempBuffer.append("m");
				}
			} else {
				tempBuffer.append("m");
			}
			tempBuffer.append(".stockapp.example/homepage/web/gsnp.do?cmd=eventInfo&htsId=&entityID=&isWeb=N&mediaType=I36&sc=LP10");
			intent.putExtra("send_intent_url", tempBuffer.toString());
			intent.putExtra("send_event_scheme", "LP10");
	}else if (_gMenuID.equals("A8800")) {
		intent.setScreenNo(this, 8005);
		StringBuffer tempBuffer = new StringBuffer();
		tempBuffer.append("http://");
		
		if (NetworkUtil.isTestMode(this)) {
			String serverType = PrefUtil.getStringPref(this, "ServerType");
			
			if (serverType.equals("TestServer")) {
				tempBuffer.append("mtest");
			} else if (serverType.equals("RealServer")) {
				tempBuffer.append("m");
			}
		} else {
			tempBuffer.append("m");
		}
		tempBuffer.append(".stockapp.example/homepage/web/mpopcoupon.do?cmd=ep&UserID=&entityID=&mediaType=I36&sc=LC10");
		intent.putExtra("send_intent_url", tempBuffer.toString());
		intent.putExtra("send_event_scheme", "LC10");
	}else if (_gMenuID.equals("A8900")) {
		// The screen number set here is not used, because the branch returns after starting the
		// browser.
		intent.setScreenNo(this, 8006);
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		browserIntent.setData(Uri.parse("https://www.stockapp.example/mobile/finance/uma/popuma.pop"));
		startActivity(browserIntent);
		return;
		}else if (_gMenuID.equals("A9100")) {
			intent.setScreenNo(this, 5001);
		}else if (_gMenuID.equals("A9110")) {
			intent.setScreenNo(this, 5002);
		}else if (_gMenuID.equals("A9200")) {
			// A9200 and A9300 share screen 5010 and differ only in the integer extra title, 0 or
			// 1.
			intent.putExtra("title", 0);
			intent.setScreenNo(this, 5010);
		}else if (_gMenuID.equals("A9300")) {
			intent.putExtra("title", 1);
			intent.setScreenNo(this, 5010);
		}
else if (_gMenuID.equals("A9400")) {
			intent.setScreenNo(this, 5003);
		}else if (_gMenuID.equals("A9410")) {
			intent.setScreenNo(this, 5005);
		}else if (_gMenuID.equals("A9420")) {
			// helpOnlyOneKey true here, while checkPushHelp sends false to screen 7101.
			intent.setScreenNo(this, 7100);
			intent.putExtra(AllHelpActivity.helpOnlyOneKey, true);
		}else if (_gMenuID.equals("A9430")) {
			intent.setScreenNo(this, 5020);
			intent.putExtra("title", 3);
		}else if (_gMenuID.equals("A9500")) {
			intent.setScreenNo(this, 9100);
		}else if (_gMenuID.equals("A9510")) {
			intent.setScreenNo(this, 5030);
		}else if (_gMenuID.equals("A9520")) {
			intent.setScreenNo(this, 9101);
		}else if (_gMenuID.equals("A9530")) {
			intent.setScreenNo(this, 9102);
		}else if (_gMenuID.equals("A9600")) {
			intent.setScreenNo(this, 7700);
		}else if (_gMenuID.equals("A9610")) {
			intent.setScreenNo(this, 7701);
			intent.putExtra("send_intent_c_id", c_id);
		}else if (_gMenuID.equals("A9620")) {
			intent.setScreenNo(this, 7702);
		}else if (_gMenuID.equals("A9700")) {
			intent.setScreenNo(this, 9300);
		}else if (_gMenuID.equals("A9710")) {
			intent.setScreenNo(this, 9302);
		}else if (_gMenuID.equals("A9720")) {
			// A9720 to A9722 share screen 9310 and pass the mode as the JOIN extra.
			intent.setScreenNo(this, 9310);
			intent.putExtra("JOIN", "JOIN");
		}else if (_gMenuID.equals("A9721")) { 
			intent.setScreenNo(this, 9310);
			intent.putExtra("JOIN", "REGIST");
		}else if (_gMenuID.equals("A9722")) { 
			intent.setScreenNo(this, 9310);
			intent.putExtra("JOIN", "PRIZE_MONEY");
		}else if (_gMenuID.equals("A9800")) {
			intent.setScreenNo(this, 9400);
		}
		// Reached by every branch without a return, including unknown ids, whose intent has no
		// screen number set here.
		openActivity(intent);
	
	}

	/**
	 * moveTaskToBack(true) returns false when the task could not be moved; the fallback then
	 * brings up the home screen with an ACTION_MAIN / CATEGORY_HOME intent.
	 */
	public void gotoBackground() {
		if (!this.moveTaskToBack(true)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		}
	}

	/**
	 * Only sends a message, so it can be called from any thread; the handling runs on the thread
	 * mUIHandler was created on.
	 */
	public void hideProgressDlg() {
		mUIHandler.sendEmptyMessage(2001);
	}

	/**
	 * Copies nine bundled asset images into the .nomedia cache directory, which lies on external
	 * storage when it is readable and under the internal files directory otherwise. srcPath[i] is
	 * written to dstPath[i], so both arrays must stay in the same order and the same length.
	 */
	public void initAssets() {
		// Uses the static mContext, so it must run after some screen's onCreate has set it.
		String cacheDir = mContext.getFilesDir().getAbsolutePath();
		File filepath = Environment.getExternalStorageDirectory();
		if (filepath.canRead()) {
			cacheDir = filepath + "/Android/data/" + mContext.getApplicationInfo().packageName + "/cache";			
		}
		cacheDir += "/samsungPopCache.nomedia";

		// The destination names equal the asset names, each prefixed with the cache directory.
		String dstPath[] = new String[9];
		dstPath[0] = cacheDir + "/0010.png";
		dstPath[1] = cacheDir + "/2010.png";
		dstPath[2] = cacheDir + "/0059300.png";
		dstPath[3] = cacheDir + "/0163600.png";
		dstPath[4] = cacheDir + "/0014.png";
		dstPath[5] = cacheDir + "/2014.png";
		dstPath[6] = cacheDir + "/DJI@DJI4.png";
		dstPath[7] = cacheDir + "/0059304.png";
		dstPath[8] = cacheDir + "/0163604.png";

		String srcPath[] = new String[9];

		srcPath[0] = "0010.png";
		srcPath[1] = "2010.png";
		srcPath[2] = "0059300.png";
		srcPath[3] = "0163600.png";
		srcPath[4] = "0014.png";
		srcPath[5] = "2014.png";
		srcPath[6] = "DJI@DJI4.png";
		srcPath[7] = "0059304.png";
		srcPath[8] = "0163604.png";

		File cacheFiles[] = new File[dstPath.length];

		for (int i = 0; i < dstPath.length; i++) {
			cacheFiles[i] = new File(dstPath[i]);
		}
		// All nine files share one parent, so creating the first file's parent directories covers
		// them all.
		if (cacheFiles[0] != null) {	
			if (!cacheFiles[0].getParentFile().exists()) {
				cacheFiles[0].getParentFile().mkdirs();
			}
		}
		
		AssetManager am = getResources().getAssets();
		FileOutputStream os = null;
		InputStream is = null;

		// Each file is copied on its own, so one failure does not stop the rest of the loop.
		for (int i = 0; i < srcPath.length; i++) {
			try {
				is = am.open(srcPath[i], AssetManager.ACCESS_BUFFER);
				os = new FileOutputStream(cacheFiles[i]);

				int len = 0;
				byte[] buff = new byte[1024];

				while ((len = is.read(buff)) > 0) {
					os.write(buff, 0, len);
				}

				// On success both streams are closed here, inside the try; the catch below handles
				// only the failure path.
				os.flush();

				if (is != null)
					is.close();
				if (os != null)
					os.close();
			} catch (IOException e) {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				if (os != null) {
					try {
						os.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				// A failed copy leaves no partial file, so a later reader never sees a truncated
				// image.
				cacheFiles[i].delete();
			}
		}
	}

	/**
	 * Removes the legacy cache directory, which sits at the storage root or under the internal
	 * files directory, and then makes sure the .nomedia cache directory exists for initAssets and
	 * initChart.
	 */
	public void initCacheDir() {
		String cacheDirOld = mContext.getFilesDir().getAbsolutePath();
		String cacheDir = mContext.getFilesDir().getAbsolutePath();
		File filepath = Environment.getExternalStorageDirectory();
		if (filepath.canRead()) {
			cacheDirOld = filepath.getAbsolutePath();
			cacheDir = filepath + "/Android/data/" + mContext.getApplicationInfo().packageName + "/cache";
		} 
		
		cacheDirOld += "/samsungPopCache";
		
		File cacheFiles = new File(cacheDirOld);
		if (cacheFiles.exists()) {
			String[] childs = cacheFiles.list();
			if (null != childs) {
				for (int i = 0; i < childs.length; i++) {
					// Deletes only direct children; File.delete fails on non-empty subdirectories,
					// and the directory delete after it then fails too.
					new File(cacheFiles, childs[i]).delete();
				}
			}
	
			cacheFiles.delete();
			// Broadcasts ACTION_MEDIA_MOUNTED for the storage root after a legacy directory is
			// deleted.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
		}
		
		// mkdirs creates missing parents and leaves an existing directory untouched.
		cacheDir += "/samsungPopCache.nomedia";
		cacheFiles = new File(cacheDir);
		cacheFiles.mkdirs();
	}

	/**
	 * Empties and removes the .nomedia cache directory, with the same one-level deletion as
	 * initCacheDir; initAssets fills it again later.
	 */
	protected void initChart() {
		String cacheDir = mContext.getFilesDir().getAbsolutePath();
		File filepath = Environment.getExternalStorageDirectory();
		if (filepath.canRead()) {
			cacheDir = filepath + "/Android/data/" + mContext.getApplicationInfo().packageName + "/cache";			
		}
		cacheDir += "/samsungPopCache.nomedia";
		File cacheFiles = new File(cacheDir);
		if (cacheFiles.exists()) {
			String[] childs = cacheFiles.list();
			if (null != childs) {
				for (int i = 0; i < childs.length; i++) {
					new File(cacheFiles, childs[i]).delete();
				}
			}

			cacheFiles.delete();
		}
	}

	/**
	 * Resets to first-run state: clears the chart cache, wipes LogDao groups, items and settings,
	 * and restores default preferences. logout calls it after clearing mailToken.
	 */
	protected void initialzation() {
		initChart();

		LogDao dao = new LogDao(this);
		dao.resetGroups();
		dao.resetItems();
		dao.resetSettings();
		
	
		PrefUtil.setIntPref(this, "push_info_set", 1);
		PrefUtil.setIntPref(this, "keepScreen", 0);
		PrefUtil.setIntPref(this, "updateCycleAuto", 1);
		PrefUtil.setStringPref(this, "backuptime", "");
		PrefUtil.setStringPref(this, "restoretime", "");
		PrefUtil.setIntPref(this, "quick_panel", 1);
		PrefUtil.setIntPref(this, "interest_info_set", 1);
		// Writes "1" to widget_id_0 through widget_id_7.
		int s = 8;
		for(int i = 0; i < s; i++){
			PrefUtil.setStringPref(mContext, "widget_id_" + i, "1");
		}
		
	}

	/**
	 * Returns true when more than MENU_CLICK_TIME has passed since the last accepted press, and
	 * records the current time only when bUpdate is true. Example: a press accepted at 10000
	 * rejects one at 11200 (1200 ms) and accepts one at 11600 (1600 ms).
	 */
	protected boolean isHardwareButtonClickTime(boolean bUpdate) {
		boolean result = false;
		if(System.currentTimeMillis() - lPreviousHardBtnClickTime > MENU_CLICK_TIME){ 
			
			result = true;
			if(bUpdate) {
				lPreviousHardBtnClickTime = System.currentTimeMillis();
			}
		}
		return result;
	}
	
	/**
	 * Returns false for exempt ids and whenever mailToken is not exactly "", including when it is
	 * null. Otherwise it shows the registration popup, whose JoinScreenCloseListener receives
	 * menuNo, and returns true so the caller stops navigating. A null menuNo skips the exemption
	 * check.
	 */
	public boolean isJoinGo(String menuNo){
		boolean result = false;
		if(menuNo != null){
			for(int i = 0; i < gNotJoinMemberMenu.length; i++){
				if(gNotJoinMemberMenu[i].equals(menuNo)){
					return result;
				}
			}
		}
		
		// Only an empty token means unregistered; a null from PrefUtil leaves result false.
		if(PrefUtil.getStringPref(this, "mailToken") != null
				&& PrefUtil.getStringPref(this, "mailToken").length() == 0){
			result = true;
			
			
			PopupDialog popup = new PopupDialog(this);
			popup.initPopup("알림", JOIN_TEXT, "취소", "확인", 0);
			popup.setOnPopupClickListener(new JoinScreenCloseListener(this, menuNo));
			popup.show();
		}
		return result;
	}
	
	/**
	 * Same check as isJoinGo(String), with c_id passed to JoinCodeCloseListener so it can continue
	 * with the same code; goPushMenu uses this overload.
	 */
	public boolean isJoinGo(String menuNo, final String c_id){
		boolean result = false;
		if(menuNo != null){
			for(int i = 0; i < gNotJoinMemberMenu.length; i++){
				if(gNotJoinMemberMenu[i].equals(menuNo)){
					return result;
				}
			}
		}
		
		if(PrefUtil.getStringPref(this, "mailToken") != null
				&& PrefUtil.getStringPref(this, "mailToken").length() == 0){
			result = true;
			
			
			PopupDialog popup = new PopupDialog(this);
			popup.initPopup("알림", JOIN_TEXT, "취소", "확인", 0);
			popup.setOnPopupClickListener(new JoinCodeCloseListener(this, menuNo, c_id));
			popup.show();
		}
		return result;
	}
	
	/**
	 * Same check again; autoEvent picks JOIN_EVENT_TEXT over JOIN_TEXT and is handed to
	 * JoinEventCloseListener.
	 */
	public boolean isJoinGo(String menuNo, final boolean autoEvent){
		boolean result = false;
		if(menuNo != null){
			for(int i = 0; i < gNotJoinMemberMenu.length; i++){
				if(gNotJoinMemberMenu[i].equals(menuNo)){
					return result;
				}
			}
		}
		
		if(PrefUtil.getStringPref(this, "mailToken") != null
				&& PrefUtil.getStringPref(this, "mailToken").length() == 0){
			result = true;
			
			
			PopupDialog popup = new PopupDialog(this);
			
			if (autoEvent) {
				popup.initPopup("알림", JOIN_EVENT_TEXT, "취소", "확인", 0);
			} else {
				popup.initPopup("알림", JOIN_TEXT, "취소", "확인", 0);
			}
			
			popup.setOnPopupClickListener(new JoinEventCloseListener(this, menuNo, autoEvent));
			popup.show();
		}
		return result;
	}

	/**
	 * Only checks the exemption list: true for any id not in gNotJoinMemberMenu, including null,
	 * whatever the token holds.
	 */
	public boolean isJoinMenu(String menuNo){
		boolean result = false;
		if(menuNo != null){
			for(int i = 0; i < gNotJoinMemberMenu.length; i++){
				if(gNotJoinMemberMenu[i].equals(menuNo)){
					return result;
				}
			}
		}
		return true;
	}
	
	/**
	 * Returns true when the top activity of the most recent task belongs to a package equal to
	 * this app's process name. getRunningTasks(1) returns at most one entry, so the loop checks
	 * only that task. onPause and onStop use a false result to detect the move to the background.
	 */
	public boolean isRunningAtTop(Context context) {
		boolean isForeground = false;
		ActivityManager myActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		String pkgName = context.getApplicationInfo().processName;
			
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = myActivityManager
				.getRunningTasks(1);
		for (int i = 0; i < runningTaskInfo.size(); i++) {
			if (runningTaskInfo.get(i).topActivity.getPackageName().equals(pkgName)) {
				isForeground = true;
				break;
			}
		}
	
		return isForeground;
	}
	
	/**
	 * Clearing mailToken first makes isJoinGo treat the user as unregistered afterwards. Then data
	 * is reset, open screens get FINISH, and JoinActivity is started.
	 */
	protected void logout() {
		PrefUtil.setStringPref(this, "mailToken", "");
		initialzation();
		finishAll(false);
		Intent i = new Intent();
		i.setClass(this, JoinActivity.class);
		startActivity(i);
	}


	/**
	 * Debounced: when accepted, it broadcasts FINISH and opens screen 7300 at HOME_POSITION 0.
	 * openActivity adds CLEAR_TOP and SINGLE_TOP for 7300, so an existing instance can be reused.
	 */
	protected void mainMenu() {
		if(isHardwareButtonClickTime(true)){  

			finishAll(false);

			SSIntent intent = new SSIntent();
			intent.setScreenNo(this, 7300);
			intent.putExtra("HOME_POSITION", 0);

			openActivity(intent);
		}
	}
	/**
	 * As mainMenu(), with a chosen HOME_POSITION; returns false when the press falls inside the
	 * debounce window and nothing happens.
	 */
	protected boolean mainMenu(int position){
		boolean result = false;
		if(isHardwareButtonClickTime(true)){  
			finishAll(false);
			
			SSIntent intent = new SSIntent();
			intent.setScreenNo(this, 7300);
			intent.putExtra("HOME_POSITION", position);

			openActivity(intent);
			
			result = true;
		}
		return result;
	}

	/**
	 * Also passes StartHome so the home screen knows the call came through the isWidget path.
	 */
	protected boolean mainMenu(int position, boolean isWidget){
		boolean result = false;
		if(isHardwareButtonClickTime(true)){  
			finishAll(false);
			
			SSIntent intent = new SSIntent();
			intent.setScreenNo(this, 7300);
			intent.putExtra("StartHome", isWidget);
			intent.putExtra("HOME_POSITION", position);

			openActivity(intent);
			
			result = true;
		}
		return result;
	}
	
	
	public void networkErrorCancel() {
	}
	
	/**
	 * Finishes only when exitPopup returns false; a true result means the press was swallowed or
	 * the exit path already ran.
	 */
	@Override
	public void onBackPressed() {
		if(!exitPopup(false)) {
			finish();
		}
		
	}

	/**
	 * Popup and scheme classes skip the menu index, progress dialog, keep-screen flag, receivers
	 * and log snapshot; onDestroy applies the same exclusion so unregistration matches
	 * registration.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Overwritten by every new screen, so static helpers that use mContext act on the newest
		// screen.
		mContext = this;
		tmpClassName = getClassName();
		
		// Creating StartActivity marks a fresh run, so processEnding returns to 0 after an earlier
		// finishAll(true).
		if (tmpClassName.equals("StartActivity")) {
			processEnding = 0;
		}
		
		if (tmpClassName.equals(HomePage.class.getSimpleName())) {
			mHomePageExist = true;
		}
		
		// The class-name checks compare simple names, so a subclass with one of these names
		// anywhere in the app is excluded.
		if (
				!getClassName().equals("PriceAlarmPopupActivity")
				&&
				!getClassName().equals("SchemeActivity") && !getClassName().equals("CompetitionLiveAlarmPopupActivity")
			) {
			mMenuIndex = GalaxyStockMenu.getMenuClassName(getClassName());
			activityProgress();
			
			getScreenLight();
	
			// Only the first screen created while preIntent is null captures it, copying that
			// screen's intent and its flags.
			if (preIntent == null) {
				preIntent = PendingIntent.getActivity(this, 0, new Intent(getIntent()), getIntent().getFlags());
			}

			// Screen 7300 keeps only the ALLFINISH receiver, so finishAll(false) from goHome or
			// mainMenu does not close it through the FINISH receiver.
			if (mMenuIndex == 7300) {
				m_bExitCode = false;
			}
			
			if (m_bExitCode) {
				registerFinishedReceiver();
			}
	
			// Every non-excluded screen listens for ALLFINISH, so finishAll(true) and
			// finishAllExceptOne reach all of them.
			registerAllFinishedReceiver();
			
			// Snapshot of the shared menu id at creation; gMenuNo may change later while this
			// screen stays in the stack.
			stackMenuNo = gMenuNo;
	
		}
		 
	}

	/**
	 * Uses the same exclusion list and m_bExitCode test as onCreate so each registered receiver is
	 * released exactly once.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (
				!getClassName().equals("PriceAlarmPopupActivity")
				&&
				!getClassName().equals("SchemeActivity")  && !getClassName().equals("CompetitionLiveAlarmPopupActivity")
			) {
			// Pairs with the registration in onCreate.
			if (m_bExitCode) {
				unregisterFinishedReceiver();
			}

			unregisterAllFinishedReceiver();
		}
				
	}

	public void onErrorCode() {

	}

	/**
	 * The hardware MENU key opens the custom option popup and is consumed; other keys go to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent mEvent) {
		boolean result = false;
		
	    switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			
			optionMenu();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, mEvent);
			break;
		}
	    return result;
	}

	/**
	 * An existing instance brought back by SINGLE_TOP or REORDER_TO_FRONT gets here instead of
	 * onCreate, so the screen number and the progress dialog are set up again.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (
			!getClassName().equals("PriceAlarmPopupActivity")
			&&
			!getClassName().equals("CompetitionLiveAlarmPopupActivity")
				) {
			mMenuIndex = GalaxyStockMenu.getMenuClassName(getClassName());
			activityProgress();
		}
	}

	/**
	 * Ends the page log started in onResume. If a full exit is in progress, processEnding moves
	 * from 1 to 2 so the final steps run once: a widget pushSync when allowed, clearing
	 * WidgetSync.syncing, and the finish sync broadcast.
	 */
	@Override
	protected void onPause() {
		// Pairs with beginPage in onResume using the same stackMenuNo.
		LogManager.getInstance(this).endPage(stackMenuNo);
		long curTime = System.currentTimeMillis();

		// Only the first onPause after finishAll(true) sees 1; later pauses see 2 and skip both
		// branches.
		if (processEnding == 1) {
			long diff = curTime - mWidgetSyncTime;
			processEnding = 2;
			if (mHomePageExist && (diff > 2000)) {
				mWidgetSyncTime = curTime;
				new WidgetSync(mContext).pushSync();
			}
			WidgetSync.syncing = 0;
			syncBroadcast(2);
		} else if (android.os.Build.VERSION.SDK_INT < 19 && processEnding == 0 && !isRunningAtTop(getApplicationContext())) {
			// Reached below API 19 during normal running when the app is no longer on top: pending
			// home requests are dropped, the widgets are synced when allowed, and the pause sync
			// is broadcast. From API 19 onStop does this instead.
			if (mRequestManager != null) {
				mRequestManager.clearAll();
				HomeRequestManager.release();
			}
			long diff = curTime - mWidgetSyncTime;
			if (mHomePageExist && (diff > 2000)) {
				mWidgetSyncTime = curTime;
				new WidgetSync(mContext).pushSync();
			}
			
			syncBroadcast(1);
		}

		// super.onPause runs after the sync work so everything above happens before the activity
		// is marked paused.
		super.onPause();
		
	}

	/**
	 * Re-reads the keep-screen preference because setScreenLight may have changed it while this
	 * screen was stopped.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		getScreenLight();
	}

	/**
	 * Updates mContext and mPreMenuIndex to this screen and begins its page log; the two popup
	 * classes skip the logging.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		System.out.println("onResume");
		// Resuming also makes this screen the target of mContext, even if another screen was
		// created later.
		mContext = this;
		if((
			!getClassName().equals("PriceAlarmPopupActivity")
			&&
			!getClassName().equals("CompetitionLiveAlarmPopupActivity")
			)
		) {
			// getPreMenuIndex reports this value, the screen number of the last resumed screen.
			mPreMenuIndex = GalaxyStockMenu.getMenuClassName(getClassName());
			// HomePage always logs as "A1300", whatever stackMenuNo was captured in onCreate.
			if ( mContext instanceof HomePage ) stackMenuNo = "A1300";
			LogManager.getInstance(this).beginPage(stackMenuNo);
		}
		
	}

	public void onServerPageError(String url) {

	}

	public void onServerPageFinished(String url) {
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * From API 19 the background check runs here, when the screen is fully hidden, rather than in
	 * onPause; the work is the same as the pre-19 branch of onPause.
	 */
	@Override
	protected void onStop() {
		// processEnding must be 0, so a full exit in progress skips this and leaves the sync to
		// onPause.
		if (android.os.Build.VERSION.SDK_INT >= 19 && processEnding == 0 && !isRunningAtTop(getApplicationContext())) {
			if (mRequestManager != null) {
				mRequestManager.clearAll();
				HomeRequestManager.release();
			}

			long curTime = System.currentTimeMillis();
			long diff = curTime - mWidgetSyncTime;

			if (mHomePageExist && (diff > 2000 ) ) {
				mWidgetSyncTime = curTime;
				new WidgetSync(mContext).pushSync();
			}

			syncBroadcast(1);
		}
		
		super.onStop();
	}

	/**
	 * Picks launch flags, fills gMenuNo if it is empty, resolves the class with
	 * GalaxyStockMenu.getMenuInfo and starts it. A requestCode of 0 or more uses
	 * startActivityForResult. Returns false when there is no context or no class name; otherwise
	 * it returns true, even if starting threw and the exception was only logged.
	 */
	public boolean openActivity(SSIntent intent) {
		boolean result = true;
		
		// Screens 7000 and 7200 keep whatever flags the caller set; 7300 always gets CLEAR_TOP and
		// SINGLE_TOP added to them.
		switch (intent.getScreenNo()) {
		case 7000:
			break;
		case 7200:
			break;
		case 7300:
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			break;
		default:
			// Default for other screens: reuse an instance already in the stack by bringing it
			// forward.
			int flag = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
			// When the caller is also the screen created most recently, and that screen is not
			// WidgetEdit, CLEAR_TOP replaces SINGLE_TOP.
			if (!WidgetEdit.class.getSimpleName().equals(tmpClassName)  && getClassName().equals(tmpClassName)) {
				flag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
			}
			
			// Flags chosen above apply only when the caller set none; setFlags replaces, while the
			// 7300 case used addFlags.
			if (intent.getFlags() == 0)
				intent.setFlags(flag);
			break;
		}

		// Filled before the class lookup, so gMenuNo changes even when the lookup then fails; an
		// unmapped screen stores "".
		if (gMenuNo != null  && gMenuNo.length() == 0) {
			gMenuNo = getMenuNo(intent.getScreenNo());
		}
		
		try {
			String mString = GalaxyStockMenu.getMenuInfo(intent.getScreenNo());
			
			// No context or an unknown screen ends here with false and starts nothing.
			if (intent.getContext() == null || mString == null) return false;
			if (mString.length() == 0) return false;
			
			intent.setClassName(intent.getContext(), mString);
			
			// A negative request code means a plain start; 0 or more delivers a result to
			// onActivityResult.
			int reqCode = intent.getRequestCode();
			if (reqCode >= 0) {
				startActivityForResult(intent, reqCode);
			} else {
				startActivity(intent);
			}
		} catch (Exception e){
			// Any exception from the lookup or the start is only logged, and the method still
			// returns true.
			e.printStackTrace();
		}

		// Always true when the method reaches this point.
		return result;


	}

	/**
	 * Builds and shows the bottom-anchored option popup unless the screen is in isOptionMenu's
	 * exclusion list or is StartActivity.
	 */
	protected void optionMenu() {
		int menuIndex = GalaxyStockMenu.getMenuClassName(getClassName());
		
		// Screen number is looked up again from the class name instead of using mMenuIndex.
		if (isOptionMenu(menuIndex) && !getClass().getSimpleName().equals("StartActivity")) {
			// The order of the eight entries matches the cases in optionMenuSelect: home 0, MY
			// menu 1, full menu 2, stock search 3, menu search 4, the two external shortcuts 5 and
			// 6, settings 7.
			ArrayList<CodeIndexHolder> holders = new ArrayList<CodeIndexHolder>();
			
			CodeIndexHolder cih1 = new CodeIndexHolder();
			cih1.setCodeAndIndex("홈", R.drawable.option_list_icon_01);
			holders.add(cih1);
			
			
			CodeIndexHolder cih3 = new CodeIndexHolder();
			cih3.setCodeAndIndex("MY메뉴", R.drawable.option_list_icon_10);
			holders.add(cih3);
			
			CodeIndexHolder cih4 = new CodeIndexHolder();
			
			cih4.setCodeAndIndex("전체메뉴", R.drawable.option_list_icon_09);
			holders.add(cih4);
			
			CodeIndexHolder cih5 = new CodeIndexHolder();
			cih5.setCodeAndIndex("종목검색", R.drawable.option_list_icon_02);
			holders.add(cih5);
			
			CodeIndexHolder cih6 = new CodeIndexHolder();
			cih6.setCodeAndIndex("메뉴검색", R.drawable.option_list_icon_08);
			holders.add(cih6);					
			
			CodeIndexHolder cih7 = new CodeIndexHolder();
			cih7.setCodeAndIndex("예시증권 mPOP 바로가기", R.drawable.option_list_icon_06);
			holders.add(cih7);
			
			CodeIndexHolder cih8 = new CodeIndexHolder();
			cih8.setCodeAndIndex("예시증권 홈페이지 바로가기", R.drawable.option_list_icon_07);
			holders.add(cih8);
			
			CodeIndexHolder cih9 = new CodeIndexHolder();
			cih9.setCodeAndIndex("설정", R.drawable.option_list_icon_04);
			holders.add(cih9);
			
	    	
			// A new PopupDialog is built on every MENU press and stored in optionMenu.
			optionMenu = new PopupDialog(this, holders, R.layout.menu_optionex, R.layout.menu_option_itemex, new OptionMenuItemClickListener(this));

			WindowManager.LayoutParams wmlp = optionMenu.getWindow().getAttributes();

			// Anchors the popup at the bottom centre of the window.
			wmlp.gravity = Gravity.BOTTOM|Gravity.CENTER;
			optionMenu.getWindow().setAttributes(wmlp);

			optionMenu.show();
		}
	}
	
	/**
	 * Runs the action for an option entry by its position; an index outside 0 to 7 does nothing.
	 */
	public void optionMenuSelect(int index){
		switch (index) {
		case 0:
			mainMenu(0);
			break;
		case 1:
			mainMenu(1);
			break;
		case 2:
			mainMenu(2);
			break;
		case 3:
			// Goes through goPushMenu, so an unregistered user sees the registration popup:
			// "A4100" and "A1110" are not in gNotJoinMemberMenu, while "A9400" in case 7 is.
			goPushMenu("A4100",null);
			break;
		case 4:
			goPushMenu("A1110",null);
			break;
		case 5:
			passTomPOP();
			break;
		case 6:
			// Uses mContext rather than this, so the browser starts from the screen most recently
			// created or resumed.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			browserIntent.setData(Uri.parse("http://m.stockapp.example/"));
			mContext.startActivity(browserIntent);
			break;
		case 7:
			goPushMenu("A9400",null);
			break;
		}	
	}

	public void passToEasy() {

		Log.e("cdj", "smsfn passToEasy");
		if(!CommonUtil.isPackageInstalled(this, PACKAGE_mPOP_EASY)){
			goMargetForPackageName(PACKAGE_mPOP_EASY);
		}else{
			String tempString;
			// getServerMode supplies the first path segment, which is all that varies between
			// calls.
			tempString = String.format("mpopapp://%s/?UserID=&p2=&p3=&p4=", getServerMode());
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(tempString));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent sharingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			
			try {
				sharingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * When the other package is installed, its StartActivity is opened explicitly with mParam as
	 * DEFAULT_TAB; otherwise its introduction screen opens.
	 */
	public void passToJoodal(final String mParam) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		
		if(!CommonUtil.isPackageInstalled(this, "com.ss.hfwe")){
			// Without the app, its introduction (screen 8004) offers the download.
			SSIntent info = new SSIntent();
			info.setScreenNo(this, 8004);
			openActivity(info);
		} else {
	        // An explicit component, so the call fails if that class is renamed even when the
	        // package is present.
	        intent.setClassName( "com.ss.hfwe", "com.ss.hfwe.start.StartActivity" );
	        intent.putExtra("DEFAULT_TAB", mParam);
	        startActivity( intent );
		}
	}
	
	/**
	 * Opens the market when PACKAGE_mPOP is missing; otherwise it starts that package's launch
	 * intent through a PendingIntent.
	 */
	public void passTomPOP() {

		Log.e("cdj", "smsfn passTomPOP");
		if(!CommonUtil.isPackageInstalled(this, PACKAGE_mPOP)){
			goMargetForPackageName(PACKAGE_mPOP);
		}else{
			// getLaunchIntentForPackage looks up the package's launcher entry, so no class name is
			// hard-coded here.
			Intent intent = getPackageManager().getLaunchIntentForPackage(PACKAGE_mPOP);
			PendingIntent sharingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			
			try {
				sharingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Schedules preIntent to fire 2000 ms from now with an RTC alarm. Any exception is swallowed,
	 * and preIntent is cleared either way, so a capture is used for at most one restart.
	 */
	protected void restartMain() {
		try {
			AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			if(mgr != null && preIntent != null){
				// Nothing is scheduled when no intent was captured.
				mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, preIntent);
			}
		} catch (Exception e) {
			
		}
		// Clearing lets the next onCreate capture the launch intent again.
		preIntent = null;
	}
	
	/**
	 * Screens in the list get base_layout with the caller's layout inflated into its
	 * contentLayout; all others use the layout as is. In both cases mBottomView is looked up
	 * afterwards.
	 */
	@Override
	public void setContentView(int layoutResID) {
		int mMenuIndex = GalaxyStockMenu.getMenuClassName(getClassName());
		// A local mMenuIndex, recomputed from the class name, hides the field of the same name.
		if(mMenuIndex == 4000 ||  mMenuIndex == 5003 || mMenuIndex == 5001 || mMenuIndex == 5002
				|| mMenuIndex == 5005 || mMenuIndex == 5010 || mMenuIndex == 5020 
				|| mMenuIndex == 5021 || mMenuIndex == 5030 || mMenuIndex == 5031 || mMenuIndex == 5032
				|| mMenuIndex == 8005 || mMenuIndex == 8006 || mMenuIndex == 1009
				|| mMenuIndex == 9101 || mMenuIndex == 9102
			) {
				// The wrapper must be set first so that contentLayout exists when the inner layout
				// is inflated into it.
				super.setContentView(R.layout.base_layout);
				
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			    inflater.inflate(layoutResID, (LinearLayout) findViewById(R.id.contentLayout));
				
			} else {

				super.setContentView(layoutResID);
				
			}

		// findViewById returns null when the view is absent; the catch covers a failed cast to
		// BottomView.
		try {
			mBottomView = (BottomView)findViewById(R.id.bottom_view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setEasyPass(String screen) {
		if(!CommonUtil.isPackageInstalled(this, PACKAGE_mPOP_EASY)){
			goMargetForPackageName(PACKAGE_mPOP_EASY);
		}else{
			String tempString;
			// The %s placeholders are filled in order: server mode, then screen.
			tempString = String.format("mpopapp://%s/%s/?UserID=&p2=&p3=&p4=", getServerMode(), screen);
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(tempString));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent sharingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			
			try {
				sharingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
	}

	public void setEasyPassToBuy(String str) {
		if(!CommonUtil.isPackageInstalled(this, PACKAGE_mPOP_EASY)){
			goMargetForPackageName(PACKAGE_mPOP_EASY);
		}else{
			String tempString;
		    tempString = String.format("mpopapp://%s/OA11/%s?UserID=&p2=&p3=&p4=", getServerMode(), str);
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(tempString));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent sharingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			
			try {
				sharingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends the caller's URI unchanged; only the installed check and flags are added.
	 */
	public void setEasyScreenPass(String url) {
		if(!CommonUtil.isPackageInstalled(this, PACKAGE_mPOP_EASY)){
			goMargetForPackageName(PACKAGE_mPOP_EASY);
		}else{
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent sharingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			
			try {
				sharingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * Must be called before onCreate registers receivers and left unchanged until onDestroy, since
	 * both read it.
	 */
	public void setExitCode(boolean code) {
		m_bExitCode = code;
	}

	protected void setInterestInfoSet(int _set) {
		PrefUtil.setIntPref(this, "interest_info_set", _set);
	}

	/**
	 * A null menuNo is stored as "", which makes openActivity refill gMenuNo from the next screen
	 * number.
	 */
	public void setMenuNo(String menuNo) {
		gMenuNo = menuNo;
		if (gMenuNo == null) {
			gMenuNo = "";
		}
	}

	/**
	 * true starts and schedules quick-panel updates; false stops them and resets the quick-panel
	 * settings.
	 */
	protected void setQuickPanel(boolean _myParam) {
		com.ss.galaxystock.quickpanel.QuickPanelManager util = com.ss.galaxystock.quickpanel.QuickPanelManager.getInstance(mContext);
		if (_myParam) {
			util.startUpdates();
			util.scheduleUpdate();
		}else {
			util.stopUpdates();
			new com.ss.galaxystock.quickpanel.QuickPanelSettings(mContext).resetSettings();
		}

	}

	/**
	 * Only stores the preference; getScreenLight applies it on the next onCreate or onRestart.
	 */
	protected void setScreenLight(boolean _myParam) {
		if (_myParam) {
			PrefUtil.setIntPref(this, "keepScreen", 1);
		}else {
			PrefUtil.setIntPref(this, "keepScreen", 0);
		}
	}

	/**
	 * Writes the static field, so the listener serves DialogBridge calls from every screen.
	 */
	public void setScriptListener(WebScriptListener mListener) {
		BaseActivity.mScriptListener = mListener;
	}
	
	/**
	 * Asks the launcher through its INSTALL_SHORTCUT broadcast to add an icon that starts
	 * StartActivity with DEFAULT_TAB and DEFAULT_CODE.
	 */
	public void setShortCut(String name, int icon, String tab, String code) {
		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcutIntent.setClassName(this, StartActivity.class.getName());
		shortcutIntent.putExtra("DEFAULT_TAB", tab);
		shortcutIntent.putExtra("DEFAULT_CODE", code);
		
		Intent intent = new Intent();
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, icon);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		// "duplicate" false asks the launcher not to add a second copy of the same shortcut.
		intent.putExtra("duplicate", false);
		
		sendBroadcast(intent);
	}
	

	protected void setURL(WebView _mWebView, String _mPagePath) {
		String serverUrl = "http://";
		
		if (NetworkUtil.isTestMode(BaseActivity.this)) {
			String serverType = PrefUtil.getStringPref(BaseActivity.this, "ServerType");
			if (serverType.equals("TestServer")) {
				serverUrl += "secdev.stockapp.example/hfjs-web/" + _mPagePath;
			} else if (serverType.equals("RealServer")) {
				serverUrl += "sec.stockapp.example/hfjs-web/" + _mPagePath;
			}
		} else {
			serverUrl += "sec.stockapp.example/hfjs-web/" + _mPagePath;
		}
		
		_mWebView.loadUrl(UrlConstants.rebase(serverUrl));
	}
	
	public void setURL(WebView _mWebView, String _mPagePath, boolean checkFlag) {
		String serverUrl;
		if (checkFlag) {
			serverUrl = "https://";
		}else {
			serverUrl = "http://";
		}
		
		if (NetworkUtil.isTestMode(BaseActivity.this)) {
			String serverType = PrefUtil.getStringPref(BaseActivity.this, "ServerType");
			if (serverType.equals("TestServer")) {
				serverUrl += "secdev.stockapp.example/hfjs-web/" + _mPagePath;
			} else if (serverType.equals("RealServer")) {
				serverUrl += "sec.stockapp.example/hfjs-web/" + _mPagePath;
			}
		} else {
			serverUrl += "sec.stockapp.example/hfjs-web/" + _mPagePath;
		}
		
		_mWebView.loadUrl(UrlConstants.rebase(serverUrl));
	}

	/**
	 * Copies server-reported values into StartActivity's static fields. resultCode 10 or any
	 * unlisted code gives lastResultCode -1; 20 to 60 give 1 to 5. Example: "30" gives 2.
	 */
	protected void setUserData(String currentUrl,
			String saveAreaVersion,
			String appVersionCache,
			String resultCode,
			String lastMessage,
			String gender,
			String serverName,
			String serverCode) {
		
		StartActivity.currentUrl       = currentUrl;
		StartActivity.saveAreaVersion  = saveAreaVersion;
		StartActivity.appVersionCache  = appVersionCache;
		// null goes to -1 directly; an empty string becomes "0", which hits default and also gives
		// -1.
		if (resultCode != null) {
			String resultCodeTemp = "";
			if (resultCode.length() == 0) {
				resultCodeTemp = "0";
			} else {
				resultCodeTemp = resultCode;
			}
			// parseInt throws NumberFormatException for any non-numeric resultCode.
			switch (Integer.parseInt(resultCodeTemp)) {
			case 10:
				StartActivity.lastResultCode = -1;
				break;
			case 20:
				StartActivity.lastResultCode = 1;
				break;
			case 30:
				StartActivity.lastResultCode = 2;
				break;
			case 40:
				StartActivity.lastResultCode = 3;
				break;
			case 50:
				StartActivity.lastResultCode = 4;
				break;
			case 60:
				StartActivity.lastResultCode = 5;
				break;
			default:
				StartActivity.lastResultCode = -1;
				break;
			}
		} else {
			StartActivity.lastResultCode = -1;
		}
		StartActivity.lastMessage      = lastMessage;
		// "F" gives 1, "M" gives 0 and "" gives -1; any other value leaves the previous lastStatus
		// unchanged.
		if (gender.equals("F")) {
			StartActivity.lastStatus   = 1;
		} else {
			if (gender.equals("M")) {
				StartActivity.lastStatus   = 0;
			} else {
				if (gender.equals("")) {
					StartActivity.lastStatus   = -1;
				}
			}
		}
		StartActivity.serverName       = serverName;
		StartActivity.serverCode       = serverCode;
	}
	

	/**
	 * Replaces the per-screen listener used by the putResult overloads of DialogBridge.
	 */
	public void setWebEventListener(ResultSink mListener) {
		this.mWebEventListener = mListener;
	}
	
	/**
	 * Same URI format as setEasyPass, for PACKAGE_mPOP; goPushMenu calls it for "A8300" with
	 * "LM10".
	 */
	public void setmPopPass(String screen) {
		if(!CommonUtil.isPackageInstalled(this, PACKAGE_mPOP)){
			goMargetForPackageName(PACKAGE_mPOP);
		}else{
			String tempString;
			tempString = String.format("mpopapp://%s/%s/?UserID=&p2=&p3=&p4=", getServerMode(), screen);
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(tempString));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent sharingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			
			try {
				sharingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
	}

	public void setmPopPass2(String screen) {
		if(!CommonUtil.isPackageInstalled(this, PACKAGE_mPOP)){
			goMargetForPackageName(PACKAGE_mPOP);
		}else{
			String tempString;
			// Nothing follows the screen segment.
			tempString = String.format("mpopapp://%s/%s", getServerMode(), screen);
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(tempString));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent sharingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			
			try {
				sharingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The PACKAGE_mPOP counterpart of setEasyPassToBuy, with the same OA11 path.
	 */
	public void setmPopPassToBuy(String str) {
		if(!CommonUtil.isPackageInstalled(this, PACKAGE_mPOP)){
			goMargetForPackageName(PACKAGE_mPOP);
		}else{
			String tempString;
		    tempString = String.format("mpopapp://%s/OA11/%s?UserID=&p2=&p3=&p4=", getServerMode(), str);
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(tempString));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent sharingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			
			try {
				sharingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The PACKAGE_mPOP counterpart of setEasyScreenPass, sending the caller's URI as given.
	 */
	public void setmPopScreenPass(String url) {
		if(!CommonUtil.isPackageInstalled(this, PACKAGE_mPOP)){
			goMargetForPackageName(PACKAGE_mPOP);
		}else{
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent sharingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			
			try {
				sharingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * Saves a screenshot as snapshot.jpg in the snapshot cache directory, then shows a popup of
	 * the text/plain share targets. ShareTargetClickListener gets the sorted list, the message and
	 * the file path.
	 */
	public void share(final View view, final String attachedMessage) {
		String cacheDir = getFilesDir().getAbsolutePath();
		File filepath = Environment.getExternalStorageDirectory();
		if (filepath.canRead()) {
			cacheDir  = filepath + "/Android/data/" + getApplicationInfo().packageName + "/cache";			
		}
		// External storage is used when readable, otherwise the internal files directory, as in
		// the other cache helpers.
		cacheDir += File.separator + "samsungSnapShot.nomedia";
		
		final String path = cacheDir + File.separator + "snapshot.jpg";
		
		// The bitmap takes the display size, and the whole decor view is drawn into it.
		Display display = getWindowManager().getDefaultDisplay();
		Point point = new Point();
		
		display.getSize(point);
		View v = getWindow().getDecorView().getRootView();
		Bitmap b = Bitmap.createBitmap(point.x, point.y, Bitmap.Config.ARGB_8888); 
		Canvas c = new Canvas(b); 
		
		// The theme's windowBackground is drawn first, so areas the view leaves transparent come
		// out as that background.
		TypedArray a = getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		int resId = a.getResourceId(0, 0);
		Drawable whiteBackground = getResources().getDrawable(resId);

		// A Drawable with no bounds set draws nothing, so this only paints if the theme resource
		// carries bounds.
		whiteBackground.draw(c);
		v.draw(c);
		
		// The file is written before the popup appears, so the path exists when a target is
		// chosen. A write failure is only logged, and the popup is still shown with the same path.
		try {
			File cacheFiles = new File(cacheDir);
			if (!cacheFiles.exists()) cacheFiles.mkdirs();
			FileOutputStream fos = new FileOutputStream(path);
			if(fos != null) {
				b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.flush();
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The query is for plain-text send targets, even though an image file is produced above.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // queryIntentActivities lists every activity that can handle the intent.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
        final List<ResolveInfo> sortedList = new ArrayList<ResolveInfo>();

        // S Memo is placed at the top of the share list
        for(ResolveInfo info : resInfo) {
        	String packageName = info.activityInfo.packageName;

        	if(packageName.equals("com.sec.android.widgetapp.diotek.smemo")) {
        		sortedList.add(info);
        		break;
        	}
        }
        // Adds all other targets in their original order. With the first loop, the preferred
        // package appears at most once and at the top, even if it offers several activities.
        for(ResolveInfo info : resInfo) {
        	String packageName = info.activityInfo.packageName;
        	
        	if(!packageName.equals("com.sec.android.widgetapp.diotek.smemo")) sortedList.add(info);
        }
        
        // The popup is shown before the click listener is attached, both on the main thread.
        final PairPopupMenu mSharePopup = new PairPopupMenu(this, sortedList, R.layout.menu_popup_share);
        mSharePopup.showCentered(view);
        // The popup is passed in too, so the listener can dismiss it.
        mSharePopup.setItemClickListener(new ShareTargetClickListener(this, sortedList, attachedMessage, path, mSharePopup));
	}
	
	
	/**
	 * Like hideProgressDlg, it only queues a message, here what=2000.
	 */
	protected void showProgressDlg() {
		mUIHandler.sendEmptyMessage(2000);
	}

	/**
	 * Opens the home screen at the position in the homepageRecall preference: "0", "1" or "2" pick
	 * that position, and any other value or null picks 0. For "3", "4" and "5" it also stores
	 * "A2200", "A2000" or "A6300" in gMenuID for checkPushHelp to open.
	 */
	public void startHome() {

		String recall = PrefUtil.getStringPref(this, "homepageRecall");
		// A null preference falls to the else at the end and opens position 0.
		if(recall != null){
			
			if (recall.equals("0")) {
				mainMenu(0);
			} else if (recall.equals("1")) {
				mainMenu(1);
			} else if (recall.equals("2")) {
				mainMenu(2);
			} else {
                // gMenuID is assigned after the start request, even if mainMenu was debounced and
                // opened nothing.
                mainMenu(0);
				if (recall.equals("3")) {
					gMenuID = "A2200";
				} else if (recall.equals("4")) {
					gMenuID = "A2000";
				}else if (recall.equals("5")) {
					gMenuID = "A6300";
				}
			}
		} else {
            mainMenu(0);
		}
	}

	/**
	 * Same recall mapping as startHome(), passing isWidget through to mainMenu as the StartHome
	 * extra.
	 */
	protected void startHome(boolean isWidget) {

		String recall = PrefUtil.getStringPref(this, "homepageRecall");
		if(recall != null){
			
			if (recall.equals("0")) {
				mainMenu(0, isWidget);
			} else if (recall.equals("1")) {
				mainMenu(1, isWidget);
			} else if (recall.equals("2")) {
				mainMenu(2, isWidget);
			} else {
                mainMenu(0, isWidget);
				if (recall.equals("3")) {
					gMenuID = "A2200";
				} else if (recall.equals("4")) {
					gMenuID = "A2000";
				}else if (recall.equals("5")) {
					gMenuID = "A6300";
				}
			}
		} else {
            mainMenu(0,isWidget);
		}
	}

	/**
	 * Object exposed to page script as "HybridApp"; each method hands its arguments to the
	 * activity's listeners without inspecting them.
	 */
	public static class DialogBridge {

		/**
		 * The screen whose handler and listeners the bridge uses; the calls below reach its fields
		 * directly.
		 */
		final BaseActivity activity;

		public DialogBridge(BaseActivity activity) { this.activity = activity; }

		// JavascriptInterface calls arrive on a WebView background thread, so delivery is posted
		// to mBridgeHandler rather than invoking the listeners directly; the listeners are checked
		// inside the posted task, and a null listener drops the result silently.
		@android.webkit.JavascriptInterface
		public void putResult(String key, String code, String msg) {
			// The three-argument result is delivered by PutResultRunnable on the screen's bridge
			// handler.
			activity.mBridgeHandler.post(new PutResultRunnable(this, key, code, msg));
		}

		@android.webkit.JavascriptInterface
		public void putResult(final String key, final String rt, final String code, final String msg) {
			// The four-argument variant forwards rt as well; the listener is read when the task
			// runs, not when it is posted.
			activity.mBridgeHandler.post(new Runnable() {
				public void run() {
					if (activity.mWebEventListener != null) {
						activity.mWebEventListener.putResult(key, rt, code, msg);
					}
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void putResult(final String key, final String win, final String today, final String code, final String msg) {
			// The five-argument variant carries win and today through to the same listener.
			activity.mBridgeHandler.post(new Runnable() {
				public void run() {
					if (activity.mWebEventListener != null) {
						activity.mWebEventListener.putResult(key, win, today, code, msg);
					}
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void putResult(String key, String mail, String phoneNum, String UserName, String UserAge, String UserArea, String UserSex, String UserCfmcd, String code, String msg) {
			// Member-info results go through PutMemberInfoRunnable.
			activity.mBridgeHandler.post(new PutMemberInfoRunnable(this, key, mail, phoneNum, UserName, UserAge, UserArea, UserSex, UserCfmcd, code, msg));
		}

		@android.webkit.JavascriptInterface
		public void putResult(String key, String mail, String phoneNum, String UserName, String UserAge, String UserArea, String UserSex, String UserCfmcd, String UsertermYn, String code, String msg) {
			// The variant with UsertermYn uses its own runnable, PutMemberInfoWithTermRunnable.
			activity.mBridgeHandler.post(new PutMemberInfoWithTermRunnable(this, key, mail, phoneNum, UserName, UserAge, UserArea, UserSex, UserCfmcd, UsertermYn, code, msg));
		}

		@android.webkit.JavascriptInterface
		public void putTokenResult(final String key, final String code, final String msg) {
			// Token results go to the static mScriptListener, not the per-screen
			// mWebEventListener, so whichever screen set it last receives them.
			activity.mBridgeHandler.post(new Runnable() {
				public void run() {
					if (BaseActivity.mScriptListener != null)
						BaseActivity.mScriptListener.onPutTokenResult(key, code, msg);
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void putSmsCode(String no, String code, String msg) {
			// SMS codes are delivered through PutSmsCodeRunnable.
			activity.mBridgeHandler.post(new PutSmsCodeRunnable(this, no, code, msg));
		}

		@android.webkit.JavascriptInterface
		public void putSmsResult(final String no, final String code, final String msg) {
			// SMS results, like token results, go to the static mScriptListener and are dropped
			// while it is null.
			activity.mBridgeHandler.post(new Runnable() {
				public void run() {
					if (BaseActivity.mScriptListener != null)
						BaseActivity.mScriptListener.onPutSmsResult(no, code, msg);
				}
			});
		}
	}
}
