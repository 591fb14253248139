/*
 * Shows one news article in a WebView. The starting intent's extras carry the article URL and a
 * title code; the code sets the header text. The URL is loaded with the saved font preference
 * appended. A JavaScript interface named HybridApp lets the page store a new font through
 * WebAppBridge. The home button, the close button and the back key all leave the screen.
 */
package com.ss.galaxystock.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;

public class NewsWebPage extends BaseActivity implements TitleMenuScrollView.Callbacks {

	private WebView webView = null;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.news_web_layout);
		TitleMenuScrollView tmsv = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
		tmsv.setRightTopMenuType(6);
		tmsv.setCalbacks(this);
		// getExtras() must not be null, so this screen needs a starting intent that carries these
		// extras.
		String url = getIntent().getExtras().getString("send_intent_news_url");
		String title = getIntent().getExtras().getString("send_intent_news_title");
		// Title codes "0" to "3" each pick a header text; a missing or unknown code uses the same
		// header as "1".
		if (title != null) {
			if (title.equals("0")) {
				tmsv.setTitleMenu("POP NEWS");
			} else if (title.equals("1")) {
				tmsv.setTitleMenu("뉴스");
			} else if (title.equals("2")) {
				tmsv.setTitleMenu("공시");
			} else if (title.equals("3")) {
				tmsv.setTitleMenu("리포트");
			}else{
				tmsv.setTitleMenu("뉴스");
			}
		}else{
			tmsv.setTitleMenu("뉴스");
		}
		webView = (WebView) findViewById(R.id.newsWebview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Scripts in the loaded page can call WebAppBridge methods through the name HybridApp.
		webView.addJavascriptInterface(new WebAppBridge(this), "HybridApp");
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);// 이 부분에서 제스처 기능 가능하게 합니다
		// Skips the cache, so each open fetches the article again.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// The font is joined with "&", so the URL is expected to already carry a query. For
		// example, "...?id=5" with no saved font becomes "...?id=5&font=2".
		webView.loadUrl(url+"&font="+PrefUtil.getStringPref(mContext, "news_font", "2"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHomeMenuSelected(View menuView) {
		goHome();
	}

	@Override
	public void onSubMenuSelected(View subView, int subMenuIdx) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean rst = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is handled here and always reports the key as consumed by returning true.
			super.onBackPressed();
			break;
		default:
			rst = super.onKeyDown(keyCode, event);
			break;
		}

		return rst;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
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
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onRightTopMenuSelected(View menuView) {
		// Only the close button finishes the screen; other ids are ignored.
		switch (menuView.getId()) {
		case R.id.btn_close:
			finish();
			break;

		default:
			break;
		}

	}
}
