/*
 * Shows an event page in a WebView whose address arrives in the send_intent_url intent extra. The
 * web view is configured first. The same loader then runs for the first intent and for each later
 * one delivered through onNewIntent. Loading also records which server the http host points to and
 * the event scheme extra. Back presses walk the web history before leaving the screen.
 */
package com.ss.galaxystock.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.net.UrlConstants;
import com.ss.galaxystock.base.CustomWebChormeClient;

public class EventWebViewPage extends BaseActivity implements TitleMenuScrollView.Callbacks, ReloadEventListener {
	private TitleMenuScrollView titleMenu = null;
	private WebView webView = null;
	String serverMode = "";
	int port = 8600;
	String eventScheme = null;

	private void setupTitleMenu() {
		titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(6);
		String[] subMenu = { "지원센터", "이벤트" };

		titleMenu.setTitleMenu(subMenu, 1);
		titleMenu.setCalbacks(this);
	}

	private void loadUrlFromIntent(Intent intent) {
		String path = intent.getStringExtra("send_intent_url");
		Uri uri = Uri.parse(path);

		String scheme = uri.getScheme();

		// 서버는 m으로 시작
		if ("http".equals(scheme)) {
			// An http address with no host returns here, so neither eventScheme nor the page is
			// updated.
			if (uri.getHost() == null) {
				return;
			}
			if (uri.getHost().startsWith("mdev")) {
				serverMode = "D";
			} else if (uri.getHost().startsWith("mtest")) {
				serverMode = "T";
			} else if (uri.getHost().startsWith("m")) {
				serverMode = "S";
			}
		}
		

		eventScheme = intent.getStringExtra("send_event_scheme");

		// Skipped when setupWebView found no web view in the layout.
		if (webView != null && path != null) {
			webView.loadUrl(UrlConstants.rebase(path));
		}
	}

	private void setupWebView() {
		webView = (WebView) findViewById(R.id.webview);
		// Any exception during setup is printed and swallowed, so the screen still opens, possibly
		// with a partly configured view.
		try {
			if (webView != null) {
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setPluginState(WebSettings.PluginState.ON);
				webView.setWebViewClient(new EventWebViewClient(this, this));
				webView.setWebChromeClient(new CustomWebChormeClient(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventwebview_layout);
		setupTitleMenu();
		// Must run before loadUrlFromIntent, which loads nothing while webView is still null.
		setupWebView();
		Intent intent = getIntent();

		loadUrlFromIntent(intent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("Price", "EventWebViewPage onNewIntent()");
		// Reloads from the new intent, so an open page switches to the new address instead of
		// keeping the old one.
		loadUrlFromIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Back first steps through web history and leaves the activity only when there is
			// none; the key is consumed either way.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				super.onBackPressed();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onHomeMenuSelected(View view) {
		goHome();
	}

	@Override
	public void onRightTopMenuSelected(View view) {
		// Only the close button finishes the page; other top-right views do nothing.
		if (view.getId() == R.id.btn_close) {
			this.finish();
		}
	}

	@Override
	public void onSubMenuSelected(View view, int position) {

	}

	@Override
	public void onClickReloadEvent() {
	}

}
