/*
 * Attaches to a BaseActivity and handles WebView UI callbacks, with each one deferring to the
 * platform default. JavaScript alert, confirm and prompt dialogs and progress updates therefore
 * get the stock WebChromeClient behavior.
 */
package com.ss.galaxystock.base;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CustomWebChormeClient extends WebChromeClient {
    final BaseActivity activity;

    public CustomWebChormeClient(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning the base result leaves showing and answering the dialog to the WebView's
        // default handling.
        return super.onJsAlert(view, url, message, result);
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
