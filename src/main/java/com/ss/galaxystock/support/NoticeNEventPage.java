/*
 * Shows the notice and event list in a WebView under a title menu and turns links into screen
 * jumps. onCreate builds baseUrl from NetworkTask.serverUrl and loads it unless a subclass set
 * skipInit first. parseUrl and parseNoticeUrl split a link into serverType, actionType,
 * screenPath, altPath and query values stored in fields, which dispatchAction then reads, so a
 * parse must come before each dispatch. Back handling returns to baseUrl before leaving, and the
 * menu key, the title menu and the global menu open other screens.
 */
package com.ss.galaxystock.support;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class NoticeNEventPage extends BaseActivity
					implements View.OnClickListener, GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks, ReloadEventListener {
	protected Context context;

	protected WebView webView = null;
	protected ImageButton backButton  = null;

	/**
	 * Starts at 200 and is set to 0 on each load; a negative value makes back leave at once.
	 */
	protected int pageState = 200;
	/**
	 * Set through setSkipInit before super.onCreate to skip the layout and page load here.
	 */
	protected boolean skipInit = false;

	protected TitleMenuScrollView titleMenu = null;

	protected int[] menuIds = new int[0];

	/**
	 * Page that back returns to, and also the server that dispatchAction checks links against.
	 */
	protected String baseUrl = "";

	public NoticeNEventPage() { }

	protected ListPopupMenu subMenu = null;

	/**
	 * Filled by parseUrl or parseNoticeUrl and read by dispatchAction. These fields are not reset
	 * between parses, so any value a link lacks keeps its earlier one.
	 */
	private String serverType = "";
	private String actionType = "";
	private String screenPath = "";
	private String altPath = "";
	private String userId = "";
	private String param2 = "";
	private String param3 = "";
	private String param4 = "";

	private String pageUrl = "";

	@Override
	public void onClick(View view) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = this;
		if (skipInit == false) {
			setContentView(R.layout.noice_event);
			baseUrl = NetworkTask.serverUrl + "pop2/common/NoticeList.do?type=P2P&ver=&model=";
			setupWebView("공지사항/이벤트", baseUrl);
		}
	}

	/**
	 * Uses fields set by parseUrl or parseNoticeUrl. "hfjs" stores the server type and then opens
	 * screenPath, "hfwe" passes screenPath on, and "hfwb" uses altPath when it is not empty and
	 * screenPath otherwise. Any other action does nothing, and so does a link from a page that is
	 * not on baseUrl's server (scheme, host and port).
	 */
	final void dispatchAction()
	{
		// String.valueOf turns a null current URL into the text "null", so Uri.parse always
		// receives a string.
		if(!NetworkUtil.isSameServer(Uri.parse(baseUrl), Uri.parse(String.valueOf(webView.getUrl()))))
			return;
		if(actionType.equals("hfjs"))
		{
			// s stores RealServer, while t and d both store TestServer; any other code leaves the
			// preference as it was.
			if(serverType.equals("s")) {	//Real
				PrefUtil.setStringPref(context, "ServerType", "RealServer");
			}
			else if(serverType.equals("t")) {
				PrefUtil.setStringPref(context, "ServerType", "TestServer");
			}
			else if(serverType.equals("d")) {
				PrefUtil.setStringPref(context, "ServerType", "TestServer");
			}

			goPushMenu(screenPath, altPath);
		}
		else if(actionType.equals("hfwe"))
		{
			passToJoodal(screenPath);
		}
		else if(actionType.equals("hfwb"))
		{
			if(altPath != null && altPath.length() > 0)
				setmPopPassToBuy(altPath);
			else
				setmPopPass(screenPath);
		}
	}

	final void parseUrl(String url)
	{
		String[] tempArray;
		// The first six characters are dropped and the rest is split on '/': segment 0 is
		// serverType and segment 1 is actionType. Example: the tail "s/hfjs/A2200?UserID=u1&p2=x"
		// gives s, hfjs, screenPath A2200, userId u1 and param2 x.
		String baseStr = url.substring(6);
		tempArray = baseStr.split("[/]");
		serverType = tempArray[0];
		actionType = tempArray[1];
		// With three segments the third is screenPath; with four, the third is screenPath and the
		// fourth altPath. With any other count only serverType and actionType change.
		if(tempArray.length == 3) {
			altPath = "";
			String temp = tempArray[2];
			if(temp.contains("?")) {
				tempArray = temp.split("[?]");
				screenPath = tempArray[0];
				baseStr = tempArray[1];
				tempArray = baseStr.split("[&]");
				for(int i = 0; i < tempArray.length; i++) {
					temp = tempArray[i];
					// Limit -1 keeps an empty value, so "p2=" sets param2 to ""; an item without
					// '=' is skipped, and unknown keys are ignored.
					String[] temp2 = temp.split("[=]", -1);
					if(temp2.length < 2)
						continue;
					if(temp2[0].equals("UserID"))
						userId = temp2[1];
					else if(temp2[0].equals("p2"))
						param2 = temp2[1];
					else if(temp2[0].equals("p3"))
						param3 = temp2[1];
					else if(temp2[0].equals("p4"))
						param4 = temp2[1];
				}
			}
			else
				screenPath = tempArray[2];
		}
		else if(tempArray.length == 4) {
			screenPath = tempArray[2];
			// Each '|' in altPath is turned into '/', which lets a nested path travel inside a
			// single segment.
			tempArray[3] = tempArray[3].replaceAll("[|]", "/");
			String temp = tempArray[3];
			if(temp.contains("?")) {
				tempArray = temp.split("[?]");
				altPath = tempArray[0];
				baseStr = tempArray[1];
				tempArray = baseStr.split("[&]");
				for(int i = 0; i < tempArray.length; i++) {
					temp = tempArray[i];
					String[] temp2 = temp.split("[=]", -1);
					if(temp2.length < 2)
						continue;
					if(temp2[0].equals("UserID"))
						userId = temp2[1];
					else if(temp2[0].equals("p2"))
						param2 = temp2[1];
					else if(temp2[0].equals("p3"))
						param3 = temp2[1];
					else if(temp2[0].equals("p4"))
						param4 = temp2[1];
				}
			}
			else
				altPath = tempArray[3];
		}
	}

	final void parseNoticeUrl(String url) {
		// Uses the same layout as parseUrl but with the page address as segment 2, so screenPath
		// and altPath shift one place: four segments give screenPath, five give screenPath and
		// altPath. No '|' conversion happens here.
		String baseStr = url.substring(6);
		String tempArray[] = baseStr.split("[/]");
		serverType = tempArray[0];
		actionType = tempArray[1];

		pageUrl = tempArray[2];
		if (pageUrl.contains("http://") == false) {
			pageUrl = "http://" + pageUrl;
		}

		if (tempArray.length == 4) {
			altPath = "";
			String temp = tempArray[3];
			if (temp.contains("?")) {
				tempArray = temp.split("[?]");
				screenPath = tempArray[0];
				baseStr = tempArray[1];
				tempArray = baseStr.split("[&]");
				for (int i = 0; i < tempArray.length; i++) {
					temp = tempArray[i];
					String temp2[] = temp.split("[=]", -1);
					if (temp2.length < 2)
						continue;
					if (temp2[0].equals("UserID"))
						userId = temp2[1];
					else if (temp2[0].equals("p2"))
						param2 = temp2[1];
					else if (temp2[0].equals("p3"))
						param3 = temp2[1];
					else if (temp2[0].equals("p4"))
						param4 = temp2[1];
				}
			} else
				screenPath = tempArray[3];
		} else if (tempArray.length == 5) {
			screenPath = tempArray[3];
			String temp = tempArray[4];
			if (temp.contains("?")) {
				tempArray = temp.split("[?]");
				altPath = tempArray[0];
				baseStr = tempArray[1];
				tempArray = baseStr.split("[&]");
				for (int i = 0; i < tempArray.length; i++) {
					temp = tempArray[i];
					String temp2[] = temp.split("[=]", -1);
					if (temp2.length < 2)
						continue;
					if (temp2[0].equals("UserID"))
						userId = temp2[1];
					else if (temp2[0].equals("p2"))
						param2 = temp2[1];
					else if (temp2[0].equals("p3"))
						param3 = temp2[1];
					else if (temp2[0].equals("p4"))
						param4 = temp2[1];
				}
			} else
				altPath = tempArray[4];
		}
	}

	/**
	 * Titles the page as the support center caption followed by title, wires the title callbacks,
	 * then configures and loads the WebView.
	 */
	protected void setupWebView(String title, String url) {
		titleMenu = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(6);
		String[] titleTexts = new String[] { "지원센터", title };
		titleMenu.setTitleMenu(titleTexts, 1);
		titleMenu.setCalbacks(this);

		webView = (WebView) findViewById(R.id.wv_notice);
		try {
			if (webView != null) {
				webView.getSettings().setJavaScriptEnabled(true);
				// A cached copy is used whenever one exists, even an expired one, and the network
				// only when there is none.
				webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				webView.setVerticalScrollbarOverlay(true);
				webView.setBackgroundColor(Color.WHITE);
				webView.setWebViewClient(new NoticeWebViewClient(this, this));
				webView.setWebChromeClient(new NoticeWebChromeClient(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reset before every load, matching the reset in onBackPressed.
		pageState = 0;
		webView.loadUrl(url);
	}

	protected void setSkipInit(boolean isSkip) {
		skipInit = isSkip;
	}

	@Override
	public void onBackPressed() {
		// With no WebView, the back press is swallowed.
		if (webView != null) {
			if (pageState < 0) {
				super.onBackPressed();
			} else {
				// Away from baseUrl, back reloads the list instead of closing; back leaves only
				// when the list itself is showing.
				if (!baseUrl.equals(webView.getUrl())) {
					pageState = 0;
					webView.loadUrl(baseUrl);
				} else {
					super.onBackPressed();
				}
			}
		}
	}

	@Override
	public void onHomeMenuSelected(View view) {
		goHome();
	}

	@Override
	public void onGnbBack() {
		if (GlobalMenuLayout.gnbLayout != null) {
			GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
		}
	}

	@Override
	public void onGnbMenuSelected(View view, int tag) {
		// 0 opens screen 1003, 1 opens menu A2200 and 2 opens menu A2000; other tags do nothing.
		switch(tag) {
			case 0:
				SSIntent mintent = new SSIntent();
				mintent.setScreenNo(this, 1003);
				openActivity(mintent);
				break;
			case 1:
				goPushMenu("A2200", "");
				break;
			case 2:
				goPushMenu("A2000", null);
				break;
		}
	}

	@Override
	public void onRightTopMenuSelected(View view) {
		int id = view.getId();
		if (id == R.id.btn_close) {
			finish();
		}
	}

	@Override
	public void onClickReloadEvent() {
		if(webView != null)
			webView.reload();
	}

	@Override
	public void onSubMenuSelected(View view, int tag) {
		// Only tags 0 and 1 open the four-item menu, and NoticeItemClickListener handles the
		// choice.
		if(tag == 0 || tag == 1) {
			ArrayList<String> menuCaptions = new ArrayList<String>();
			menuCaptions.add("지점안내");
			menuCaptions.add("백업하기");
			menuCaptions.add("복원하기");
			menuCaptions.add("설정");
			subMenu = new ListPopupMenu(context, menuCaptions, R.layout.menu_sub_1, new NoticeItemClickListener(this));
			subMenu.showAtAnchor(view, 3);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean resp = true;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
		// A new global menu is built on each press and stored in the static field that onGnbBack
		// reads, then screen 9500 is opened.
		GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
		int[] gnbMenuIds = new int[] { R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now };
		GlobalMenuLayout.gnbLayout.setGnbMenu(gnbMenuIds);
		GlobalMenuLayout.gnbLayout.setCalbacks(this);

		SSIntent intent = new SSIntent();
		intent.setScreenNo(this, 9500);
		openActivity(intent);
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Calls the base class's onBackPressed rather than the override above, so this key
			// skips the return to baseUrl.
			super.onBackPressed();
		} else{
			resp = super.onKeyDown(keyCode, event);
		}
		// true marks the menu and back keys as handled; other keys keep the default result.
		return resp;
	}
}
