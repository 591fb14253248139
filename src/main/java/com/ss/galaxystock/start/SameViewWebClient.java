/*
 * Makes each link followed inside the WebView load in that same WebView. Returning true tells the
 * framework that the app has handled the navigation itself.
 */
package com.ss.galaxystock.start;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SameViewWebClient extends WebViewClient {

    final StartDialogAgreeFullActivity activity;

    SameViewWebClient(StartDialogAgreeFullActivity startdialogagreefullactivity) {
        super();
        activity = startdialogagreefullactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {

        webview.loadUrl(s);

        return true;
    }
}
