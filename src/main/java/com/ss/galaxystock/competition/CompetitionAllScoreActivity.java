/*
 * Hosts a four-tab WebView of score pages and routes the pages' custom links back into the app.
 * onCreate wires the title bar and tab buttons. changeTab runs at start, on tab clicks and on
 * every resume; it highlights one button, then initWeb configures the WebView and loads that tab's
 * page. CustomScheme turns page start and finish into messages for the two handlers, and passes
 * app: links to parsingURL, which fills the routing fields that goApp then reads. net_start, also
 * run by the reload button, replaces any pending network request and reloads the page.
 */
package com.ss.galaxystock.competition;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.BaseActivity.DialogBridge;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.TitleMenuScrollView.Callbacks;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;
import com.eltevia.mc.util.CommonUtil;

public class CompetitionAllScoreActivity extends BaseActivity implements
		Callbacks, ReloadEventListener, NetworkEventListener {

	/**
	 * Each path ends in '&' so initWeb can append URL_PARAMS straight after it; only the sc value
	 * differs between tabs.
	 */
	protected String MENU_URL_MAINSCORE = "homepage/web/stockmasters.do?cmd=ep&sc=SM20&AppID=YOUR_APP_ID&";
	protected String MENU_URL_1SCORE = "homepage/web/stockmasters.do?cmd=ep&sc=SM21&AppID=YOUR_APP_ID&";
	protected String MENU_URL_3000SCORE = "homepage/web/stockmasters.do?cmd=ep&sc=SM22&AppID=YOUR_APP_ID&";
	protected String MENU_URL_500SCORE = "homepage/web/stockmasters.do?cmd=ep&sc=SM23&AppID=YOUR_APP_ID&";

	/**
	 * Rebuilt by every initWeb call from the mailToken preference, as "Key=" followed by the
	 * token.
	 */
	protected String URL_PARAMS = "";
	protected String toURL = "";
	protected Context context = null;

	/** 에러 코드 */
	protected int mError = 200;

	/**
	 * Static, so every instance shares one dialog reference; ProgressHandler creates, replaces and
	 * dismisses it.
	 */
	static ProgressDialog dlgProgress = null;

	Handler handler = new Handler();
	/**
	 * Kept so net_start can cancel the previous request before it starts a new one.
	 */
	private NetworkTask networkTask = null;
	
	protected TitleMenuScrollView titleMenu = null;

	/**
	 * Last tab chosen. Tab listeners set it after switching, and onResume reopens it. MAIN_TAB is
	 * a compile-time constant, so this forward reference still yields 0.
	 */
	public int CURRENT_TAB = MAIN_TAB;
	public static final int MAIN_TAB = 0;
	public static final int POP1_TAB = 1;
	public static final int POP3000_TAB = 2;
	public static final int POP500_TAB = 3;

	/**
	 * Looked up in onCreate; changeTab dereferences all four, so it must not run before they are
	 * set.
	 */
	private Button tabMain = null;
	private Button tabPOP1 = null;
	private Button tabPOP3000 = null;
	private Button tabPOP500 = null;

	/**
	 * Routing fields filled by parsingURL and read by goApp. Only code is cleared on each parse,
	 * so the others keep earlier values when a link omits them.
	 */
	private String serverType = "";
	private String packageType = "";
	private String screenNo = "";
	private String code = "";
	private String UserId = "";
	private String p2 = "";
	private String p3 = "";
	private String p4 = "";

	private String webURL = "";

	/**
	 * Both handlers are built with the activity, so they run on the main looper; CustomScheme
	 * posts 1 to each when a page starts and 0 when it finishes.
	 */
	protected Handler mProgressHandler = new ProgressHandler(this);

	/**
	 * Percent-encodes s. The listed ASCII characters pass through unchanged. Other ASCII becomes %
	 * plus upper-case hex, with a leading zero below 0x10. Characters above 0x7F become %u plus
	 * their hex. For example, "a b" followed by a tab gives "a%20b%09", and U+AC00 gives "%uAC00".
	 */
	static public String escape(String s) {
		StringBuffer sbuf = new StringBuffer();
		int len = s.length();
		for (int i = 0; i < len; i++) {
			int ch = s.charAt(i);
			if (ch > 0x7f) {
				sbuf.append("%u" + Integer.toHexString(ch).toUpperCase());
			} else if ("*+-./0123456789@ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
					.indexOf(ch) == -1) {
				sbuf.append('%');
				if (ch <= 0x0f)
					sbuf.append('0');
				sbuf.append(Integer.toHexString(ch).toUpperCase());
			} else {
				sbuf.append((char) ch);
			}
		}
		return sbuf.toString();
	}

	/**
	 * Acts on the fields set by parsingURL, so it must run after it, as CustomScheme does. For
	 * hfjs it first stores the server choice: s maps to RealServer, t and d map to TestServer, and
	 * any other letter leaves the preference unchanged. hfwb prefers a non-empty code over
	 * screenNo. An unknown package type does nothing.
	 */
	final void goApp() {
		if (packageType.equals("hfjs")) {
			if (serverType.equals("s"))
				PrefUtil.setStringPref(mContext, "ServerType", "RealServer");
			else if (serverType.equals("t"))
				PrefUtil.setStringPref(mContext, "ServerType", "TestServer");
			else if (serverType.equals("d"))
				PrefUtil.setStringPref(mContext, "ServerType", "TestServer");
			
			goPushMenu(screenNo, code);
		} else if (packageType.equals("hfwe")) {
			passToJoodal(screenNo);
		} else if (packageType.equals("hfwb")) {
			if (code != null && code.length() > 0) {
				setmPopPassToBuy(code);
			} else {
				setmPopPass(screenNo);
			}
		}
	}

	/**
	 * Also handed to each NetworkTask in net_start, besides receiving the page events from
	 * CustomScheme.
	 */
	protected Handler mUIHandler = new UiHandler(this);

	final void parsingURL(String url) {
		String tmpURL = url.substring(6);
		code = "";
		String tmp[] = tmpURL.split("[/]");

		serverType = tmp[0];
		packageType = tmp[1];

		// With any segment count other than 3 or 4, only the two type fields change.
		if (tmp.length == 3) {
			String tmpStr = tmp[2];

			if (tmpStr.contains("?")) {
				String tmp1[] = tmpStr.split("[?]");

				screenNo = tmp1[0];

				String tmp2[] = tmp1[1].split("[&]");

				for (int i = 0; i < tmp2.length; i++) {
					// The limit of -1 keeps an empty value, so "p2=" sets p2 to ""; a pair with no
					// '=' is skipped.
					String tmp3[] = tmp2[i].split("[=]", -1);
					if (tmp3.length < 2) continue;

					if (tmp3[0].equals("UserID")) {
						UserId = tmp3[1];
					} else if (tmp3[0].equals("p2")) {
						p2 = tmp3[1];
					} else if (tmp3[0].equals("p3")) {
						p3 = tmp3[1];
					} else if (tmp3[0].equals("p4")) {
						p4 = tmp3[1];
					}
				}
			} else {
				screenNo = tmp[2];
			}
		} else if (tmp.length == 4) {
			screenNo = tmp[2];

			// Pipes become slashes only after the '/' split, so a code can carry slashes written
			// as '|'.
			tmp[3] = tmp[3].replaceAll("[|]", "/");
			String tmpStr = tmp[3];

			if (tmpStr.contains("?")) {
				String tmp1[] = tmpStr.split("[?]");

				code = tmp1[0];

				String tmp2[] = tmp1[1].split("[&]");

				for (int i = 0; i < tmp2.length; i++) {
					String tmp3[] = tmp2[i].split("[=]", -1);
					if (tmp3.length < 2) continue;

					if (tmp3[0].equals("UserID")) {
						UserId = tmp3[1];
					} else if (tmp3[0].equals("p2")) {
						p2 = tmp3[1];
					} else if (tmp3[0].equals("p3")) {
						p3 = tmp3[1];
					} else if (tmp3[0].equals("p4")) {
						p4 = tmp3[1];
					}
				}
			} else {
				code = tmp[3];
			}
		}
	}

	/**
	 * Configures the WebView afresh on every call, then loads the page for type; any type other
	 * than the first three gets the SM23 page. It reads the context field, so it must run after
	 * onCreate sets it. A setup exception is only printed, and the load still goes ahead.
	 */
	private void initWeb(int type) {
		mWebView = (LocalWebView) findViewById(R.id.wv_competition);
	
		try {
			if (mWebView != null) {
				WebSettings mWebSetting = mWebView.getSettings();
				mWebSetting.setJavaScriptEnabled(true);
				// Page scripts reach the DialogBridge through the JavaScript name HybridApp.
				mWebView.addJavascriptInterface(new DialogBridge(this),
						"HybridApp");
				// Serves a cached copy whenever one exists, even a stale one, and uses the network
				// otherwise.
				mWebSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				mWebView.setVerticalScrollbarOverlay(true);
				mWebView.setBackgroundColor(Color.WHITE);
				mWebView.setWebViewClient(new CustomScheme(this, this));
				mWebView.setWebChromeClient(new CustomWebChormeClient(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// URL
		URL_PARAMS = "Key=" + PrefUtil.getStringPref(this, "mailToken");

		if (type == MAIN_TAB) {
			mWebView.loadUrl(NetworkUtil.getServerUrl(context) + MENU_URL_MAINSCORE
					+ URL_PARAMS);
		} else if (type == POP1_TAB) {
			mWebView.loadUrl(NetworkUtil.getServerUrl(context) + MENU_URL_1SCORE
					+ URL_PARAMS);

		} else if (type == POP3000_TAB) {
			mWebView.loadUrl(NetworkUtil.getServerUrl(context) + MENU_URL_3000SCORE
					+ URL_PARAMS);

		} else {
			mWebView.loadUrl(NetworkUtil.getServerUrl(context) + MENU_URL_500SCORE
					+ URL_PARAMS);
		}
	}

	@Override
	public void onHomeMenuSelected(View view) {
		goHome();
	}

	@Override
	public void onRightTopMenuSelected(View view) {
		// Only the share button acts; other right-top buttons are ignored.
		if (view.getId() == R.id.btn_share) {
			share(view, null);
		} 
	}

	@Override
	public void onClickReloadEvent() {
		net_start();
	}

	@Override
	public void onSubMenuSelected(View view, int clickSubMenuIndex) {
		
	}
	
	/**
	 * A String argument resolves to this overload instead of Activity.setTitle(CharSequence).
	 * Registering this activity as the callback target routes home and right-top taps to the
	 * handlers above.
	 */
	private void setTitle(String titleText) {
		titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout) ;		
		titleMenu.setRightTopMenuType(2);
		String titleMenu_str[] = new String[] {"실전투자대회", titleText };
		titleMenu.setTitleMenu(titleMenu_str,1);
		titleMenu.setCalbacks(this);
	}

	/**
	 * Clears all four buttons before selecting one, so exactly one stays highlighted, then loads
	 * the page. It leaves CURRENT_TAB alone; callers set it. An out-of-range value such as 7
	 * highlights nothing but still loads the SM23 page.
	 */
	public void changeTab(int nTab) {
		tabMain.setSelected(false);
		tabPOP1.setSelected(false);
		tabPOP3000.setSelected(false);
		tabPOP500.setSelected(false);

		switch (nTab) {
		case MAIN_TAB:
			tabMain.setSelected(true);
			break;
		case POP1_TAB:
			tabPOP1.setSelected(true);
			break;
		case POP3000_TAB:
			tabPOP3000.setSelected(true);
			break;
		case POP500_TAB:
			tabPOP500.setSelected(true);
			break;
		default:
			break;
		}
		initWeb(nTab);
	}
	
	
	@Override
	public void onBackPressed() {
		// Steps back through page history first, and leaves the activity only when the WebView has
		// none.
		if (mWebView.canGoBack()){
			mWebView.goBack();
		} else{
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else because initWeb builds its URLs from this field.
		context = this;

		setContentView(R.layout.competition_tab_layout);
		setTitle("대회스코어");
		// Runs before the tabs and page are set up; if mWebView is still null at that point, its
		// reload step is skipped.
		net_start();

		tabMain = (Button) findViewById(R.id.btn_mainleague_tab);
		tabMain.setOnClickListener(new MainTabClickListener(this));

		tabPOP1 = (Button) findViewById(R.id.btn_pop1league_tab);
		tabPOP1.setOnClickListener(new Pop1TabClickListener(this));

		tabPOP3000 = (Button) findViewById(R.id.btn_pop3000league_tab);
		tabPOP3000.setOnClickListener(new Pop3000TabClickListener(this));

		tabPOP500 = (Button) findViewById(R.id.btn_pop500league_tab);
		tabPOP500.setOnClickListener(new Pop500TabClickListener(this));

		changeTab(CURRENT_TAB);

		initWeb(CURRENT_TAB);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-highlights and reloads the last chosen tab each time the activity returns to the
		// foreground.
		changeTab(CURRENT_TAB);
	}

	/**
	 * Cancels any earlier request, so only one is outstanding, then starts a new one whose
	 * messages go to mUIHandler and whose events come back to this activity.
	 */
	public void net_start() {
		if (networkTask != null)
			CommonUtil.cancelTask(networkTask);

		networkTask = new NetworkTask(this, mUIHandler);
		networkTask.setEventListener(this);
		// The menu number must be set first because it is read back as the task's account number.
		setMenuNo("A5500");
		networkTask.setAccountNo(getMenuNo());
		networkTask.setRequestType(306);
		networkTask.requestNetwork("7", "3", null,
				"USDKRWCOMP", null);
		
		// Also reloads the current page, so the reload button refreshes both the request and the
		// page.
		if(mWebView != null){	
			mWebView.reload();
		}
	}
	
	@Override
	public void NetworkEvent(boolean success, String trNo, String title, String message, Object data) {
		
	}

	@Override
	public void NetworkEvent(boolean success, String message) {
		
	}

}
