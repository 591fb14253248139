package com.ss.galaxystock.news;

import android.webkit.JavascriptInterface;

import com.eltevia.mc.util.PrefUtil;

/**
 * The news page's bridge ("HybridApp"): the page's font-size buttons hand their size here, and
 * the next article opens with it (NewsWebPage's "&font=").
 */
class WebAppBridge {

	final NewsWebPage page;

	WebAppBridge(NewsWebPage newsWebPage) {
		page = newsWebPage;
	}

	@JavascriptInterface
	public void setFont(String font) {
		PrefUtil.setStringPref(page, "news_font", font);
	}
}
