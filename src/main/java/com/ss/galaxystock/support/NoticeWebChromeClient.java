/*
 * Chrome client for the notice page's WebView whose every override only calls the WebChromeClient
 * default, so JavaScript alert, confirm and prompt dialogs and progress updates behave exactly as
 * they would without it; the page reference is stored but not read here.
 */
package com.ss.galaxystock.support;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class NoticeWebChromeClient extends WebChromeClient {
    final NoticeNEventPage page;

    /**
     * Protected, so outside this package only subclasses can create it.
     */
    protected NoticeWebChromeClient(NoticeNEventPage acc) {
        this.page = acc;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
