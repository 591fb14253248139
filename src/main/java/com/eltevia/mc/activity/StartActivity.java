/*
 * Runs app startup. onCreate either forwards straight to a menu named by the launching intent, or
 * shows the loading screen, seeds the local database and preferences, and sends a network request
 * for server settings. NetworkEvent receives that result. When a token is stored it loads a web
 * page to refresh user data, then it refreshes the area file and chooses between an update prompt,
 * the info/consent screen, a notice and the home screen. Popup choices come back through
 * onCustomPopupClose, keyed by the caller code given to initPopup. Child activities come back
 * through onActivityResult, keyed by request code. Most steps share state through PrefUtil
 * preferences.
 */
package com.eltevia.mc.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.WebScriptListener;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.priceAlarm.PriceAlarmReceiver;
import com.ss.galaxystock.start.DbCleaner;
import com.ss.galaxystock.start.DbStarter;
import com.ss.galaxystock.start.ServerEntry;
import com.ss.galaxystock.start.ServerListLoader;
import com.ss.galaxystock.start.WidgetSync;
import com.eltevia.mc.db.AlarmSettings;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkMarker;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.netcheck.dialog.DialogCloseListener;
import com.eltevia.mc.netcheck.dialog.SimpleDialog;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.DeviceInfo;
import com.eltevia.mc.util.FileDownloader;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;
import com.ss.galaxystock.start.StartDialogAgreeFullActivity;
import com.ss.galaxystock.start.StartDialogActivity;

public class StartActivity extends BaseActivity implements WebScriptListener, PopupCloseListener, ReloadEventListener, NetworkMarker, NetworkEventListener
{

	static final String TAG = StartActivity.class.getSimpleName();

    /**
     * Set to the launch time in milliseconds at the top of onCreate, before the redirect check.
     */
    public static long startTime = 0;
    public static String currentUrl = "";
	public static String saveAreaVersion = "";
	public static String appVersionCache = "";

	public static int lastResultCode = -1;
	public static String lastMessage = "";
	public static int lastStatus = -1;
	public static String serverName = "";
	public static String serverCode = "";
	public static String getCurrentUrl() {
		return currentUrl;
		
	}
    /**
     * Never reassigned in this class, so it always equals request code 0 in onActivityResult.
     */
    private static int noticeRequestCode = 0;

    NetworkTask networkTask = null;
	Thread updateThread;
	ProgressDialog loadingDialog = null;

	TextView loadingText = null;
	ImageView loadImage = null;

	protected String apkExpireDate;

	Handler delayHandler = new Handler();

	String newAppVersion = null;
	String downloadUrl = null;

	String noticeType = null;
	String noticeId = null;
	String noticeTitle = null;
	String noticeContents = null;
	String pendingMessage = null;
	private PopupDialog popup = null;

	ProgressBar progressBar = null;
	ProgressDialog progressDialog;

	/**
	 * Set only at the end of onCreate's normal path and cleared by the first onResume, so the
	 * onResume logic runs once per creation.
	 */
	private boolean created = false;
	/**
	 * Set by redirectToMenu whenever menus exist, even when it finds no menu id and returns false.
	 */
	private boolean hasMenuRedirect = false;
	/**
	 * Raw list of ServerEntry filled by ServerListLoader; the index chosen in the list popups
	 * (105/106) is used directly as an index into it.
	 */
	private ArrayList updateList = null;
	/**
	 * True when any loaded entry has gubun "0"; handleUpdateChoice then downloads the APK instead
	 * of opening a store URL.
	 */
	boolean forceUpdate = false;

	/**
	 * Close listener for the expiry and network dialogs shown through SimpleDialog.showOkDialog.
	 */
	DialogCloseListener networkListener = new ExpireDateCloseListener(this);
	
	final String apkFileName = "SECStrock.apk";
	FileDownloader apkDownloader;

	/**
	 * Assigned only in onCreate's normal path, on the main thread; the post methods below need it
	 * to be set.
	 */
	Handler handler;
	/**
	 * handleUpdateError and handleUpdateChoice send what 300 to this handler once a download URL
	 * is known.
	 */
	Handler messageHandler = new Handler(new StartMessageCallback(this));

	private Handler serverHandler= new ReloadHandler(this);
	private Handler updateHandler= new HomeHandler(this);

	private String pendingTag = "";
    private boolean searchKeyPressed = false;
	private int pendingCode = 1;


	/**
	 * A day of -1 leaves the text as is; otherwise "#param1#" becomes day plus one, so day 4 shows
	 * 5.
	 */
	private void showDaysMessage(int resId, long day) {
		String temp = getResources().getString(resId);
		if(day != -1) temp = temp.replaceAll("#param1#", String.valueOf(1+day));
		SimpleDialog.showOkDialog(this, "알림", temp, networkListener);
	}

	/**
	 * Handles the popups that download from the android.update.url preference: 0 is cancel and
	 * moves on to the consent/notice flow; 1 downloads, or, with no URL stored, shows error popup
	 * 101, whose close ends the app.
	 */
	private void handleUpdateError(int result) {
		switch(result) {
		case 0:
			setPendingTag("closeApkVersion", 2);
			checkUserInfoBeforeHome();
			break;

		case 1:
			downloadUrl = PrefUtil.getStringPref(this, "android.update.url");
			DebugLog.debug("downUrl :" + downloadUrl);
			if(CommonUtil.isEmpty(downloadUrl)) {
				PopupDialog popup = new PopupDialog(this);
				popup.initPopup("오류", "업데이트를 실패하였습니다.(-100)", "확인", 101);
				popup.setOnPopupClickListener(this);
				popup.show();
			}
			else messageHandler.sendEmptyMessage(300);
			break;
		}
	}

	/**
	 * Result 0 cancels and continues the startup flow; result 1 updates, by download when
	 * forceUpdate is set and otherwise through the single entry's store URL.
	 */
	private void handleUpdateChoice(int result) {
		switch(result) {
		case 0:
			setPendingTag("closeApkVersion", 2);
			checkUserInfoBeforeHome();
			break;

		case 1:
			if(forceUpdate) {
				// There is no break, so if several entries have gubun "0" the URL of the last one
				// wins.
				for(ServerEntry entry : (ArrayList<ServerEntry>) updateList) {
					if(entry.getGubun().equals("0")) {
						downloadUrl = entry.getUrl();
					}
				}
				DebugLog.debug("downUrl :" + downloadUrl);
				if(CommonUtil.isEmpty(downloadUrl)) {
					PopupDialog popup = new PopupDialog(this);
					popup.initPopup("오류", "업데이트를 실패하였습니다.(-100)", "확인", 101);
					popup.setOnPopupClickListener(this);
					popup.show();
				}
				else messageHandler.sendEmptyMessage(300);
			}
			else {
				// Reached only with exactly one entry, because checkApkUpdate shows the
				// single-button popup without forceUpdate only when the list size is 1.
				ServerEntry entry = (ServerEntry) updateList.get(0);
				goMargetForURL(entry.getUrl());
				finishAll(true);
			}
			break;
		}
	}

	private void goToUpdateUrl(int result) {
		// result is the row index picked in list popup 105 or 106; callers handle -1, the cancel
		// value, before calling here.
		ServerEntry entry = (ServerEntry) updateList.get(result);
		goMargetForURL(entry.getUrl());
		finishAll(true);
	}


    private void runServerCheck() {
        new DbStarter(this).runDbUpdate();
    }

	private void runInitTask() {
		new DbCleaner(mContext).runCleanup();
	}
	
	private void runStartupTask() {
		new WidgetSync(this).pullSync();
	}

	/**
	 * Compares today with the stored expiry date. A negative diff shows the expiry message, clears
	 * both new-user confirmations and hideNotice, and sets showInfo to Y so the consent screen
	 * appears again. A date that fails to parse leaves everything unchanged, because the exception
	 * is swallowed. Nothing happens when no expiry date is stored.
	 */
	private void checkApkExpire() {
		DebugLog.logTab("PASS1");
		apkExpireDate = PrefUtil.getStringPref(this, "apkExpireDate");
		if(!CommonUtil.isEmpty(apkExpireDate)) {
			long diff = -1;
			String sysdate = CommonUtil.formatDate(System.currentTimeMillis(), "yyyy/MM/dd");
            try {
				diff = CommonUtil.getDateDiff(sysdate, apkExpireDate, "yyyy/MM/dd");
				if(diff < 0) {
					showDaysMessage(R.string.msg_expire, -1);
					PrefUtil.setStringPref(this, "newUserConfirm1", null);
		            PrefUtil.setStringPref(this, "hideNotice", null);
					PrefUtil.setStringPref(this, "showInfo", "Y");
					PrefUtil.setStringPref(this, "newUserConfirm2", null);
				}
			} catch (Exception e) {
			}
			DebugLog.logTab("PASS2");
		}
	}

	/**
	 * alarm 초기화
	 */
	private void resetPriceAlarms() {
		// Every alarm stored for this code is deleted by mode, and for each one alarm_set_time is
		// reset to 0 and the next alarm is registered again. This runs on every normal startup.
		LogDao dao = new LogDao(mContext);
		ArrayList<AlarmSettings> aList = dao.getAlarmList("A9720", false);
		if (aList != null && aList.size() > 0) {
			for (int i = 0;i<aList.size();i++) {
				dao.deleteAlarm(aList.get(i).getMode());
				PrefUtil.setIntPref(mContext, "alarm_set_time", 0); 
				PriceAlarmReceiver.registerNextAlarm(mContext); 
				}
			}

		}

	/**
	 * networkMessage returns to N on each launch. The expiry date is written only when none
	 * exists, so it stays fixed at one year after the first run, in yyyy/MM/dd form.
	 */
	private void setExpireDate() {
		PrefUtil.setStringPref(this, "networkMessage", "N");
    	if(CommonUtil.isEmpty(PrefUtil.getStringPref(this, "apkExpireDate"))) {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.YEAR, 1);
			PrefUtil.setStringPref(this, "apkExpireDate", CommonUtil.formatDate(cal.getTimeInMillis(), "yyyy/MM/dd"));
		}
	}

	/**
	 * Both branches end the app: N, or no value, shows popup 200 first, and onCustomPopupClose
	 * ends the app when it closes; Y ends the app at once.
	 */
	final void checkNetworkMessage() {
		String temp =  CommonUtil.nvl(PrefUtil.getStringPref(this, "networkMessage"), "N");
		if(!temp.equals("Y")) {
			PopupDialog popup = new PopupDialog(this);
			popup.initPopup(getResources().getString(R.string.mobile_check_popup_title),
					getResources().getString(R.string.mobile_check_popup_message),
					"확인", 200);
			popup.setOnPopupClickListener(this);
			popup.show();
		}
		else finishAll(true);
	}

	/**
	 * The file is downloaded when no version is saved or the saved version differs from the
	 * server's areaVersion. The server-given URL is tried first, then the built-in fallback.
	 * saveAreaVersion is written only after a successful download, so a failure is retried on the
	 * next launch. The local variable hides the static field of the same name.
	 */
	final void updateAreaFile() {
		final String aSAreaUrl = "http://update.example/hfjs-web2/android/upgrade/areafile.txt";
		final String areaUrl = "areaUpdateUrl";
		String saveAreaVersion = PrefUtil.getStringPref(this, "saveAreaVersion");
		String areaVersion = PrefUtil.getStringPref(this, "areaVersion");
		String areaUrlStr = PrefUtil.getStringPref(this, areaUrl);
		DebugLog.debug("saveAreaVersion:" + saveAreaVersion);
		DebugLog.debug("areaVersion:" + areaVersion);
		DebugLog.debug("areaUpdateUrl:" + areaUrlStr);
		if(CommonUtil.isEmpty(saveAreaVersion) || !saveAreaVersion.equals(areaVersion)) {
			boolean down = CommonUtil.downloadAreaFile(this, areaUrlStr, areaVersion);
			if(down) {
				PrefUtil.setStringPref(this, "saveAreaVersion", areaVersion);
			} else {
				down = CommonUtil.downloadAreaFile(this, aSAreaUrl, areaVersion);
				if(down) {
					PrefUtil.setStringPref(this, "saveAreaVersion", areaVersion);
				}
			}
		}
	}
	
	/**
	 * Returns true only when compareVersion puts the installed version below android.version. In
	 * that case a popup is already showing and the flow resumes from onCustomPopupClose. On false
	 * the caller goes on to the consent screen. force is true when the installed version compares
	 * at or below android.forceVersion.
	 */
	private boolean checkAppUpdate() {
		boolean af = false;
		final String APP_CHECK_VERSION_KEY = "android.forceVersion";
		final String APP_VERSION_KEY = "android.version";
		// 여기서 APPLICATION VERSION을 검사해서 정기배포 혹은 강제 업데이트 여부를 결정한다.
		String APPVERSION = CommonUtil.getAppVersion(this);
		newAppVersion = PrefUtil.getStringPref(this,APP_VERSION_KEY);
		String forceVersion = PrefUtil.getStringPref(this,APP_CHECK_VERSION_KEY);

		DebugLog.debugTagged(TAG, "APPVERSION :" + APPVERSION);
		DebugLog.debugTagged(TAG, "newAppVersion :" + newAppVersion);

		if(CommonUtil.compareVersion(APPVERSION, newAppVersion) < 0) {
			af = true;
            if(updateList == null) updateList = new ArrayList();
            updateList.clear();
            ServerListLoader loader = new ServerListLoader(this);
            // loadServers fills updateList and reports success; when it fails or gives no entries,
            // the else branch uses popups 100/102, which download from the android.update.url
            // preference.
            boolean ss = loader.loadServers(updateList);
            boolean force  = CommonUtil.compareVersion(APPVERSION, forceVersion) <= 0;
            if(ss && updateList.size() > 0) {
            	forceUpdate = false;
            	for(ServerEntry entry : (ArrayList<ServerEntry>)updateList)  {
            		if("0".equals(entry.getGubun())) {
            			forceUpdate = true;
            			break;
            		}
            	}
            	// One entry, or any gubun "0" entry, gives a single confirm popup (104 forced, 103
            	// optional). Several entries without one give a list of server names (106 forced,
            	// 105 optional) so the user picks which URL to open.
            	if(updateList.size() == 1 || forceUpdate ) {
            		if(force) {
            			PopupDialog popup = new PopupDialog(this);
            			popup.initPopup("알림", "업데이트 후 사용할 수 있습니다.", "취소", "업데이트", 104);
            			popup.setOnPopupClickListener(this);
            			popup.show();
            		} else {
            			PopupDialog popup = new PopupDialog(this);
            			popup.initPopup("알림",
            	        		"업데이트 버전이 있습니다.\r\n업데이트 하시겠습니까?",
            	        		"취소", "확인", 103);
                    	popup.setOnPopupClickListener(this);
                    	popup.show();
            		}
            	} else {
            		ArrayList itemList = null;
					itemList = new ArrayList();
            		for(ServerEntry entry : (ArrayList<ServerEntry>)updateList)
            			itemList.add(entry.getServerName());
            		if(force) {
                		PopupDialog popup = new PopupDialog(this, R.layout.list_body_popup, R.layout.list_popup_item, itemList, -1);
    					popup.initPopupList("알림", "취소", 106);
    					popup.setBody("업데이트 후 사용할 수 있습니다.");
    					popup.setOnPopupClickListener(this);
                    	popup.show();
    				} else {
    					PopupDialog popup = new PopupDialog(this, R.layout.list_body_popup, R.layout.list_popup_item, itemList, -1);
    					popup.initPopupList("알림", "취소", 105);
    					popup.setBody("업데이트 버전이 있습니다.\r\n업데이트 하시겠습니까?");
    					popup.setOnPopupClickListener(this);
                    	popup.show();
    				}
            	}
    		} else {
    			if(force) {
    				PopupDialog popup = new PopupDialog(this);
    				popup.initPopup("알림",
    		        		"업데이트 후 사용할 수 있습니다.",
    		        		"취소", "업데이트", 102);
    		        popup.setOnPopupClickListener(this);
    		        popup.show();
    			} else {
    				PopupDialog popup = new PopupDialog(this);
    				popup.initPopup("알림",
    		        		"업데이트 버전이 있습니다.\r\n업데이트 하시겠습니까?",
    		        		"취소", "확인", 100);
    		        popup.setOnPopupClickListener(this);
    		        popup.show();
    			}
    		}
		}

		return af;
	}
	
	private void requestServerData() {

		// Notice preferences are cleared before each request so a notice from an earlier launch is
		// not shown if the new response sets none.
		PrefUtil.setStringPref(this, "android.notice.type", "");
		PrefUtil.setStringPref(this, "android.notice.id", "");
		PrefUtil.setStringPref(this, "android.notice.title", "");
		PrefUtil.setStringPref(this, "android.notice.contents", "");
		// Cancels any earlier task so only one request is in flight; its outcome arrives in
		// NetworkEvent through setEventListener.
		CommonUtil.cancelTask(networkTask);
		networkTask = new NetworkTask(this, mUIHandler);
		networkTask.setForceUpdate(true);
		networkTask.setEventListener(this);
		networkTask.setListener(this);
		networkTask.requestNetwork("0", "0", null, null);
	}

    final void requestData() {
        requestServerData();
    }
	
	/**
	 * Last step of the normal flow. gMenuID and gJCode are taken from the intent extras only if
	 * still empty. Then the progress bar is filled, home is started and this activity is finished.
	 * progressBar is set only in onCreate's normal path.
	 */
	private void enterMain() {
		applyQuickPanelSetting();
		Intent temp = getIntent();
		// The null guards let length() be called; the extras may still set them back to null.
		if(gMenuID == null) gMenuID = new String();
		if(gJCode == null) gJCode = new String();
		if(gMenuID.length() == 0) gMenuID = temp.getStringExtra("DEFAULT_TAB");
		if(gJCode.length() == 0) gJCode = temp.getStringExtra("DEFAULT_CODE");
		progressBar.setProgress(100);
		startHome();
		finish();
	}

	/**
	 * In test mode onCreate skips requestData, so the startup request depends on
	 * ServerTypeCloseListener, which receives the test/real server choice.
	 */
	private void showServerSelectDialog() {
		SimpleDialog popup = new SimpleDialog(this);
		popup.setMode(101);
		popup.setTitle(getString(R.string.host_server_check_title));
		popup.setMessage(getString(R.string.host_server_check_message));
		popup.setPositiveLabel(getString(R.string.host_test_server));
		popup.setNegativeLabel(getString(R.string.host_real_server));
		popup.setCloseListener(new ServerTypeCloseListener(this));
		popup.show();
	}

	@Override
	public void NetworkEvent(boolean result, String message) {
		DebugLog.level = 0;

		// On failure, APP_CLOSE ends the app; any other failure runs StartTaskRunner on the UI
		// thread.
		if(!result) {
			if(message != null && message.equals("APP_CLOSE")) finishAll(true);
			else runOnUiThread(new StartTaskRunner(this));
		}
		else {
			// A non-empty mailToken loads the token page, whose results arrive in onPutResult. The
			// area file is refreshed only when the token is null or empty.
			if(PrefUtil.getStringPref(this, "mailToken") != null && PrefUtil.getStringPref(this, "mailToken").length() > 0)
				initWebView();

			if(PrefUtil.getStringPref(this, "mailToken") != null) {
				if(PrefUtil.getStringPref(this, "mailToken").length() == 0) updateAreaFile();
			} else updateAreaFile();
			noticeType = PrefUtil.getStringPref(this, "android.notice.type");
			// A type "2" notice skips both the update check and the consent screen and goes
			// straight to the notice.
			if (noticeType.equals("2")) checkNoticeBeforeHome();
			else {
				boolean updated = false;
				updated = checkAppUpdate();
				if (!updated) checkUserInfoBeforeHome();
			}
		}
	}

	@Override
	public void NetworkEvent(boolean result, String message, String verApkname, String downloadpath,
			Object obj) {
	}


	/**
	 * Lets a worker thread hand a string resource to the UI thread through handler.
	 */
	public void postResult(int resId) {
		handler.post(new ProgressTextRunnable(this, resId));
	}

	protected void sendMessageToken(String imeiToken) {
		// Calls setMessageToken in the loaded page with the given value placed inside single
		// quotes.
		String aUrl = String.format("javascript:setMessageToken('%s')", imeiToken);
		mWebView.loadUrl(aUrl);
	}

	/**
	 * Code 0 replaces both tag and code. A nonzero code changes only pendingCode, and only when
	 * tag is the same String object as pendingTag, because == compares references.
	 */
	public void setPendingTag(String tag, int code) {
		if(code != 0) {
			if(pendingTag == tag) {
				pendingCode = code;
			}
		}
		else {
			pendingTag = tag;
			pendingCode = code;
		}
			
	}

	void onPopupResult(String tag,String title, String body, int code) {
	}

	protected void applyQuickPanelSetting() {
		// quick_panel is set to 1 on first install in onCreate; any other value turns the quick
		// panel off.
		if(PrefUtil.getIntPref(this, "quick_panel") == 1) setQuickPanel(true);
		else setQuickPanel(false);
	}
	
	void installApk(String apkName) {
		// showInfo is cleared rather than set to N, so checkUserInfoBeforeHome shows the consent
		// screen on the next start.
		PrefUtil.setStringPref(this, "showInfo", "");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The APK is read from the app's private files directory under the given name and opened
		// with the package-archive MIME type.
		File file = getFileStreamPath(apkName);
		intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Enables JavaScript, exposes DialogBridge to the page as HybridApp, turns off caching and
	 * sends navigation through CustomScheme. The script listener is registered before the URL
	 * loads, so page callbacks such as onPutResult reach this activity. A failure while
	 * configuring is printed, and the page is still requested.
	 */
	protected void initWebView() {
		mWebView = (LocalWebView) findViewById(R.id.webview);
		try {
			if (mWebView != null) {
				WebSettings settings = mWebView.getSettings();
				settings.setJavaScriptEnabled(true);
				mWebView.addJavascriptInterface(new DialogBridge(StartActivity.this), "HybridApp");

				WebSettings set = mWebView.getSettings();
				set.setCacheMode(WebSettings.LOAD_NO_CACHE);
				set.setPluginsEnabled(true);

				mWebView.setVerticalScrollbarOverlay(true);
				mWebView.setBackgroundColor(Color.WHITE);

				// shouldOverrideUrlLoading을 받기 위한 체크
				mWebView.setWebViewClient(new CustomScheme(StartActivity.this, this));
				mWebView.setWebChromeClient(new CustomWebChormeClient(StartActivity.this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setScriptListener(this);

		setURL(mWebView, "common/user/DialogFindPop2ByToken.do", true);
	}
	
	/**
	 * Returns true only when menus exist and a menu id comes from the field or the DEFAULT_TAB
	 * extra. It then opens that menu, clears both fields so they are not reused, and finishes, and
	 * onCreate skips the whole startup. With a stored but empty mailToken, a join menu is replaced
	 * by "A1300" with no code.
	 */
	protected boolean redirectToMenu() {
		
		boolean af = true;
		if(GalaxyStockMenu.getMenuSize() > 0) {
			hasMenuRedirect = true;
			Intent temp = getIntent();
			if(gMenuID == null) gMenuID = new String();
			if(gJCode == null) gJCode = new String();
			if(gMenuID.length() == 0) gMenuID = temp.getStringExtra("DEFAULT_TAB");
			if(gJCode.length() == 0) gJCode = temp.getStringExtra("DEFAULT_CODE");
			if(gMenuID != null && gMenuID.length() > 0) {
				String mailToken = PrefUtil.getStringPref(this, "mailToken");
				if(mailToken != null && mailToken.length() == 0) {
					if(isJoinMenu(gMenuID)) {
						gMenuID = "A1300";
						gJCode = null;
					}
				}
				goPushMenu(gMenuID, gJCode);
				gMenuID = "";
				gJCode = "";
				finish();
				return af;
			}
		}
		
		return false;
	}
	
	/**
	 * Checks device and manifest support, then reads the stored registration id into
	 * GCMIntentService.registrationId, and registers only when none is stored.
	 */
	protected void initGcm() {
		GCMRegistrar.checkDevice(StartActivity.this);
		GCMRegistrar.checkManifest(StartActivity.this);
		GCMIntentService.registrationId = GCMRegistrar.getRegistrationId(StartActivity.this);
		if ("".equals(GCMIntentService.registrationId)) GCMRegistrar.register(StartActivity.this, "YOUR_GCM_SENDER_ID");
	}
	
	public void postNextStep() {
		handler.post(new UpdateTextRunnable(this));
	}

	public void postNoticeShow() {
		handler.post(new MainTextSetter(this));
	}

	@Override
	public Object getSystemService(String name) {
		DebugLog.debugTagged("", "**- StartActivity getSystemService name=" + name);
		// Requests for the search or telephony service set searchKeyPressed; every call still goes
		// to the superclass.
		if(name.equals(Context.SEARCH_SERVICE) || name.equals(Context.TELEPHONY_SERVICE)) {
			searchKeyPressed = true;
			DebugLog.debugTagged("", "**- StartActivity getSystemService issearchkey=" + searchKeyPressed);
		}
		return super.getSystemService(name);
	}

	void startUpdateThread() {
		// Each call starts a new thread running ApkDownloader; an earlier thread is not stopped.
		updateThread = new Thread(new ApkDownloader(this));
		updateThread.start();
	}

	/**
	 * 이용 안내/동의 화면(StartDialogAgreeFullActivity)은 "다시 보지 않기"(showInfo=N) 전까지 매 실행마다
	 * 공지 확인 앞에 띄운다. 사용 기간 만료 시 checkApkExpire 가 showInfo 를 Y 로 되돌린다.
	 * 결과는 onActivityResult 의 requestCode 3 에서 받는다.
	 */
	void checkUserInfoBeforeHome() {
		// Any value other than N, including null, shows the consent screen.
		if ("N".equals(PrefUtil.getStringPref(this, "showInfo"))) {
			checkNoticeBeforeHome();
		} else {
			startActivityForResult(new Intent(this, StartDialogAgreeFullActivity.class), 3);
		}
	}

	void checkNoticeBeforeHome() {
		checkNoticePopup();
	}

	/**
	 * Reads the four notice preferences. If id, title or contents is empty, it goes home. Type "2"
	 * shows popup 300, and onCustomPopupClose ends the app when that popup closes. Any other type
	 * shows StartDialogActivity unless the id matches hideNotice. An empty type goes home.
	 */
	void checkNoticePopup() {
		try {
			noticeType = PrefUtil.getStringPref(this, "android.notice.type");
			noticeId = PrefUtil.getStringPref(this, "android.notice.id");
			noticeTitle = PrefUtil.getStringPref(this, "android.notice.title");
			noticeContents = PrefUtil.getStringPref(this, "android.notice.contents");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (CommonUtil.isEmpty(noticeId) || CommonUtil.isEmpty(noticeTitle) || CommonUtil.isEmpty(noticeContents)) {
			enterMain();
		} else {
			if (!CommonUtil.isEmpty(noticeType)) {
				if (noticeType.equals("2")) {
					PopupDialog popup = new PopupDialog(this);
					popup.initPopup(noticeTitle, noticeContents, "확인", 300);
					popup.setOnPopupClickListener(this);
					popup.show();
				} else if (!noticeId.equals(PrefUtil.getStringPref(this, "hideNotice"))) {
					// 공지 화면을 닫으면 onActivityResult 의 requestCode 1 에서 메인으로 들어간다.
					Intent intent = new Intent(this, StartDialogActivity.class);
					intent.putExtra("title", noticeTitle);
					intent.putExtra("message", noticeContents);
					intent.putExtra("id", noticeId);
					startActivityForResult(intent, 1);
				} else {
					enterMain();
				}
			} else {
				enterMain();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 공지사항
		if(requestCode == noticeRequestCode && resultCode == RESULT_OK) {
			// 공지사항 조회후 다시 조회 하지 않도록 셋팅.
			PrefUtil.setStringPref(this, "hideNotice", data.getExtras().getString("NOTICENUM").toString());
		}

		// Result code 4 finishes, whatever the request. Request 0 rechecks the notice, 1 goes
		// home, 3 handles the consent screen, and any other code finishes.
		if (resultCode == 4) {
			finish();
		} else if (requestCode == 0) checkNoticeBeforeHome();
		else if (requestCode == 1) enterMain();
		else if (requestCode == 3) {
			// An apkExpireYN of Y clears both confirmations, moves the expiry one year ahead and
			// starts a fresh StartActivity without finishing this one; otherwise the flow goes on
			// to the notice.
			if (PrefUtil.getStringPref(this, "apkExpireYN").equals("Y")) {
				Intent intent = new Intent(this, StartActivity.class);
				PrefUtil.setStringPref(this, "newUserConfirm1", null);
				PrefUtil.setStringPref(this, "newUserConfirm2", null);
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.YEAR, 1);
				PrefUtil.setStringPref(this, "apkExpireDate", CommonUtil.formatDate(cal.getTimeInMillis(), "yyyy/MM/dd"));
				startActivity(intent);
			} else
				checkNoticeBeforeHome();
		} else
			finish();
	}

	@Override
	public void onBackPressed() {
		// Cancels the startup request so its result cannot move the flow on after the app closes.
		if(networkTask != null) networkTask.cancel(true);
		finishAll(true);
	}

	@Override
	public void onClickReloadEvent() {
		requestServerData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTime = System.currentTimeMillis();
		// Each launch sends this broadcast, restricted to one package, until the firstStart
		// preference is 1.
		if (PrefUtil.getIntPref(mContext, "firstStart") != 1) {
			final String PERMISSION = "com.eltevia.mc.activity.GRANT_URI";
			Intent intent = new Intent(PERMISSION);
			intent.setPackage("com.sec.android.daemonapp");
			sendBroadcast(intent);
		}

		// On redirect no layout is set, so views and handler stay null and created stays false.
		if (!redirectToMenu()) {
			setContentView(R.layout.start);
			runStartupTask();
			initGcm();
			runServerCheck();
			initCacheDir();
			runInitTask();
			new GalaxyStockMenu();
			loadingText = (TextView) findViewById(R.id.loadingText);
			loadImage = (ImageView) findViewById(R.id.loadImage);
			progressBar = (ProgressBar) findViewById(R.id.pBarOverallStatus);
	
			this.overridePendingTransition(R.anim.fade, R.anim.hold);
			DeviceInfo.init(this);
			handler = new Handler();
			// The first run inserts default groups, turns on auto update cycle, push info and
			// quick panel, and marks "insertDefault" as done. Later runs rebuild the defaults if
			// that named group has no items.
			if(CommonUtil.isEmpty(PrefUtil.getStringPref(this, "insertDefault"))) {
				new LogDao(this).insertDefaultGroups();
				PrefUtil.setStringPref(this, "insertDefault", "DID");
				PrefUtil.setIntPref(this, "updateCycleAuto", 1);
				PrefUtil.setIntPref(this, "push_info_set", 1);
				PrefUtil.setIntPref(this, "quick_panel", 1);
			} else {
				LogDao dao = new LogDao(this);
				ArrayList items = dao.findGroupItems("mPOP Coupon");
				if(items.size() == 0) {
					dao.deleteDefaultGroups();
					dao.insertDefaultGroups();
				}
			}
			// One-time quick restore; mypage_uid becomes the first group's id, or empty when there
			// is none.
			if(CommonUtil.isEmpty(PrefUtil.getStringPref(this, "restore_quick"))) {
				LogDao dao = new LogDao(this);
				dao.restoreQuick();
				PrefUtil.setStringPref(this, "restore_quick", "DID");
				ArrayList dlis = dao.getGroupList();
				String last = "";
				if(dlis != null && dlis.size() > 0) {
					last = ((GroupItem)dlis.get(0)).getGroupId();
					if(last == null) last = "";
				}
				PrefUtil.setStringPref(this, "mypage_uid", last);
			}
			// Reset on each launch, so the Wi-Fi check can be shown again.
			NetworkTask.wifiCheckShown = false;
			setExpireDate();
			if (NetworkUtil.isTestMode(this)) showServerSelectDialog();
			else {
				requestData();
			}
			// Runs after the request has started, so the expiry dialog can appear while the
			// response is still pending.
			checkApkExpire();
	
			created  = true;
			
			resetPriceAlarms();
		}
	}

	@Override
	public void onCustomPopupClose(int caller, int result) {
		// Caller codes match those given to initPopup. 101, 200 and 300 end the app. 100 and 102
		// download from the android.update.url preference. 103 and 104 use the update list. 105
		// and 106 get -1 for cancel or else a list index.
		switch(caller) {
		case 400:
			if(popup != null) {
				if(popup.getChecked()) {
					// Stores the notice id only when the popup field is set and its checkbox is
					// ticked.
					PrefUtil.setStringPref(this, "hideNotice", noticeId);
				}
			}
			enterMain();
			break;

		case 100:
			handleUpdateError(result);
			break;

		case 101:
		case 200:
		case 300:
			finishAll(true);
			break;

		case 102:
			// Forced update without a list: cancel (0) ends the app, and any other result
			// downloads.
			if(result == 0) {
				finishAll(true);
			} else handleUpdateError(1);
			break;

		case 103:
			handleUpdateChoice(result);
			break;

		case 104:
			// Any nonzero result is passed on and acts as update only when it is 1.
			if(result == 0) {
				finishAll(true);
			} else handleUpdateChoice(result);
			break;

		case 105:
			if(result == -1) {
				setPendingTag("closeApkVersion", 2);
				checkUserInfoBeforeHome();
			}
			else goToUpdateUrl(result);
			break;

		case 106:
			if(result == -1) {
				finishAll(true);
			}
			else goToUpdateUrl(result);
			break;

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		// Pausing, including opening the consent or notice screens, cancels an unfinished request;
		// onClickReloadEvent sends it again.
		CommonUtil.cancelTask(networkTask);
		super.onPause();
	}

	@Override
	public void onPutResult(String mailToken, String symbol, String sArray,
			String nAray, String name, String tokenKey, String auth,
			String authIDCheck, String accountCERT, String errCode, String result) {
		// Only error code "0" stores the token and user data; other codes are ignored.
		if(errCode.equals("0")) {
			PrefUtil.setStringPref(StartActivity.this, "mailToken", mailToken);
			setUserData(symbol, sArray, nAray, name, tokenKey, auth, authIDCheck, accountCERT);
		}
	}

	@Override
	public void onPutResult(String arg0, String arg1, String arg2) {
	}

	@Override
	public void onPutSmsCode(String smsCode, String imageURL, String callback) {
	}

	@Override
	public void onPutSmsResult(String result, String errCode,
			String cmCallBackUrl) {
	}

	@Override
	public void onPutTokenResult(String result, String tmCode, String tArray) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first resume after a normal create, if menus existed, every other activity is
		// closed except this class.
		if(created) {
			created = false;
			if(hasMenuRedirect) finishAllExceptOne(this.getClass().getSimpleName());
			hasMenuRedirect = false;
		}
	}

	@Override
	public void onServerPageError(String error) {
		super.onServerPageError(error);
	}

	@Override
	public void onServerPageFinished(String url) {
		super.onServerPageFinished(url);
		// Once the page finishes, the stored mailToken is passed into it through sendMessageToken.
		String mailToken = PrefUtil.getStringPref(StartActivity.this, "mailToken");
		String imeiToken = GCMIntentService.registrationId;
		sendMessageToken(mailToken);
	}
}
