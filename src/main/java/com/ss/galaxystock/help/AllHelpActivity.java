/*
 * Shows the app's help guide either as a four-page image pager or, when the pager is not shown, as
 * a web page with a JavaScript bridge. onCreate and onNewIntent both read the intent extras before
 * building the views, because onlyOne decides whether the hide controls appear. In web mode, the
 * start address kept in url and lastErrorCode, which HelpWebViewClient updates, together decide
 * what the back button does. The close button saves the hide choice to preferences unless the
 * guide runs in single mode.
 */
package com.ss.galaxystock.help;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.LocalWebView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.net.UrlConstants;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

public class AllHelpActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	static ProgressDialog progressDialog = null;
	private ViewPager pager;
	private Button closeButton = null;
	/**
	 * Intent extra read by readIntent; when true the guide runs in single mode, with no hide
	 * controls, no exit hint and no saved hide choice.
	 */
	public static String helpOnlyOneKey = "help_only_one";
	private boolean onlyOne = false;
	private TextView titleText = null;
	private Button arrowLeftButton = null;
	private Button arrowRightButton = null;
	private Button hideButton = null;
	private TextView hideText = null;
	private int menuId = -1;

	/**
	 * Stays 200 until a web load starts and is set to 0 just before each guide load. The client
	 * then overwrites it with WebViewClient's negative error codes on failure, so a value below 0
	 * means the last load failed.
	 */
	int lastErrorCode = 200;

	Handler handler = new Handler();

	private void setupWebView() {
		mWebView = (LocalWebView) findViewById(R.id.wv_help);

		try {

			if (mWebView != null) {

				mWebView.getSettings().setJavaScriptEnabled(true);
				// Exposes the bridge to the page's scripts as the global HybridApp.
				mWebView.addJavascriptInterface(new HybridAppBridge(this), "HybridApp");
				mWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
				mWebView.setVerticalScrollbarOverlay(true);
				mWebView.setBackgroundColor(Color.WHITE);
				mWebView.setWebViewClient(new HelpWebViewClient(this, this));
				mWebView.setWebChromeClient(new HelpWebChromeClient(this));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		url = "https://www.broker.example/android/center/AppGuide.html?1";

		// Test builds choose the server from the saved server type
		if (NetworkUtil.isTestMode(AllHelpActivity.this)) {
			String serverType = PrefUtil.getStringPref(AllHelpActivity.this, "ServerType");

			if (serverType.equals("TestServer")) {
				url = "http://dev.broker.example/";
			} else if (serverType.equals("RealServer")) {
				url = "https://www.broker.example/";
			}
		} else {
			url = "https://www.broker.example/";
		}

		url += "android/center/AppGuide.html?1";

		// Adds a query holding the current time in milliseconds, so a base ending in
		// AppGuide.html?1 becomes AppGuide.html?1?12345 when the clock reads 12345. The rebased
		// result is what back-press and the client's same-server check compare against.
		url = UrlConstants.rebase(String.format("%s?%d", url, System.currentTimeMillis()));
		// Clears any earlier failure so that only errors from this load count.
		lastErrorCode = 0;
		mWebView.loadUrl(url);

	}

	String url = "";
	private void initViews() {
		closeButton = (Button) findViewById(R.id.btn_help_close);

		if (closeButton != null) {
			closeButton.setOnClickListener(this);
		}
		titleText = (TextView) findViewById(R.id.title_text);
		arrowLeftButton = (Button) findViewById(R.id.iv_arrow_left);
		arrowRightButton = (Button) findViewById(R.id.iv_arrow_right);
		if (arrowLeftButton != null) {
			arrowLeftButton.setOnClickListener(this);
		}
		if (arrowRightButton != null) {
			arrowRightButton.setOnClickListener(this);
		}

		hideButton = (Button) findViewById(R.id.btn_help_hide);
		if (hideButton != null) {
			hideButton.setOnClickListener(this);
		}
		// The arrows start on the first page, so back is disabled and forward is enabled.
		arrowLeftButton.setEnabled(false);
		arrowRightButton.setEnabled(true);
		hideText = (TextView) findViewById(R.id.tv_hide);
		if (onlyOne) {
			if (hideButton != null) {
				hideButton.setVisibility(View.INVISIBLE);
			}
			if (hideText != null) {
				hideText.setVisibility(View.INVISIBLE);
			}
		}
		pager = (ViewPager) findViewById(R.id.pager);
		
		// Use the image pager when it is shown, otherwise the web guide
		if (pager.isShown()) {
			if (pager != null) {
				// Only the pager path registers for page-change callbacks, which keep the arrows
				// and title in step.
				pager.setAdapter(new HelpPagerAdapter(this, getApplicationContext()));
				pager.setOnPageChangeListener(this);
			}
		} else {
			setupWebView();
		}

	}

	protected void showExitToast() {
		if (!onlyOne) {
			Toast toast = CommonUtil.makeToast(this, "메뉴>지원센터>설정에서 다시 볼 수 있습니다.",
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * Both arrows are shown first so that leaving an end page restores them. Page 0 then hides the
	 * left arrow and page 3 hides the right one, and positions past 3 only keep both visible.
	 */
	@Override
	public void onPageSelected(int position) {
		arrowLeftButton.setVisibility(View.VISIBLE);
		arrowRightButton.setVisibility(View.VISIBLE);
		switch (position) {
		case 0:
			arrowLeftButton.setVisibility(View.INVISIBLE);
			titleText.setText("1. 상단메뉴 소개");
			break;
		case 1:
			titleText.setText("2. 좌우 그룹 이동");
			break;
		case 2:
			titleText.setText("3. 화면 스크롤");
			break;
		case 3:
			arrowRightButton.setVisibility(View.INVISIBLE);
			titleText.setText("4. 홈 화면 편집");
			break;
		default:
			break;
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Absent extras leave onlyOne false and menuId -1.
	 */
	public void readIntent(Intent intent) {
		try {
			this.onlyOne = intent.getBooleanExtra(helpOnlyOneKey, false);
			this.menuId = intent.getIntExtra(EachHelpActivity.helpMenuIdKey, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.all_help);
		readIntent(getIntent());
		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Re-reads the extras and rebuilds the views, which in web mode reloads the guide from its
	 * start address.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readIntent(intent);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	/**
	 * Without a web view the press does nothing. After a failed load it leaves at once. On any
	 * page other than the start address it reloads the start page, and only from the start page
	 * does it leave.
	 */
	@Override
	public void onBackPressed() {
		if(mWebView != null){
			if (lastErrorCode < 0) {
				showExitToast();
				super.onBackPressed();
				
			}
			else {
				// Go back to the guide start page before leaving
				if(!url.equals(mWebView.getUrl()))
				{
					lastErrorCode = 0;
					mWebView.loadUrl(url);
					
				}
				else{
					showExitToast();
					super.onBackPressed();
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		// The hide choice is saved as Help_Hide 1 when the hide button is selected and 0
		// otherwise.
		if (v.getId() == R.id.btn_help_close) {
			if (!onlyOne) {
				if (hideButton.isSelected()) {
					PrefUtil.setIntPref(this, "Help_Hide", 1);
				} else {
					PrefUtil.setIntPref(this, "Help_Hide", 0);
				}
			}
			showExitToast();
			finish();
		} else if (v.getId() == R.id.btn_help_hide) {
			// The hide button works as a toggle through its selected state, which is read when the
			// guide closes.
			if (!hideButton.isSelected()) {
				hideButton.setSelected(true);
			} else {
				hideButton.setSelected(false);
			}
		} else if (v.getId() == R.id.iv_arrow_left) {
			if(mWebView != null){
				// The arrows drive the guide page by running its script functions in the web view.
				String command = String.format("javascript:nextBtn()");
				mWebView.loadUrl(command);
			}
			
		} else if (v.getId() == R.id.iv_arrow_right) {
			if(mWebView != null){
				String command = String.format("javascript:prevBtn()");
				mWebView.loadUrl(command);
			}
		}

	}
	/**
	 * Receives 1 when a page starts loading and 0 when it finishes.
	 */
	protected Handler loadingHandler = new ProgressHandler(this);

}
