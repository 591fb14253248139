/*
 * Chrome client for the PopupDialog's web view; alerts, confirms, prompts and progress updates all
 * go straight to the WebChromeClient defaults.
 */
package com.ss.galaxystock.component.view;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CustomWebChromeClient extends WebChromeClient {
	final PopupDialog host;

	CustomWebChromeClient(PopupDialog host) {
		super();
		this.host = host;
	}

	// 경고창
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	// 컨펌 창
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		return super.onJsConfirm(view, url, message, result);
	}

	// 입력창
	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	// 현재 얼마나 로딩되엇는지 확인
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
}
