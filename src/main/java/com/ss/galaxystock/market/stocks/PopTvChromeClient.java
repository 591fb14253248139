/*
 * Chrome client for the PopTv page's WebView. Every JavaScript alert, confirm and prompt callback,
 * and every loading-progress update, goes straight to WebChromeClient. WebView therefore applies
 * its default dialog and progress behaviour. The page passed to the constructor is kept for the
 * life of the client.
 */
package com.ss.galaxystock.market.stocks;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PopTvChromeClient extends WebChromeClient {
	final PopTvPage page;

	PopTvChromeClient(PopTvPage page) {
		this.page = page;
	}

	/**
	 * Returning super's result leaves the alert to WebView's default handling.
	 */
	public boolean onJsAlert(WebView paramWebView, String paramString1,
			String paramString2, JsResult paramJsResult) {
		return super.onJsAlert(paramWebView, paramString1, paramString2,
				paramJsResult);
	}

	public boolean onJsConfirm(WebView paramWebView, String paramString1,
			String paramString2, JsResult paramJsResult) {
		return super.onJsConfirm(paramWebView, paramString1, paramString2,
				paramJsResult);
	}

	public boolean onJsPrompt(WebView paramWebView, String paramString1,
			String paramString2, String paramString3, JsPromptResult paramJsPromptResult) {
		return super.onJsPrompt(paramWebView, paramString1, paramString2,
				paramString3, paramJsPromptResult);
	}

	/**
	 * Progress, 0 to 100, is not reported to the page here.
	 */
	public void onProgressChanged(WebView paramWebView, int paramInt) {
		super.onProgressChanged(paramWebView, paramInt);
	}
}
