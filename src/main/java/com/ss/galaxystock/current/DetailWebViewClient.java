/*
 * Loads every link followed in the detail web view inside that same view. Returning true tells
 * WebView the URL has been handled here.
 */
package com.ss.galaxystock.current;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient
        extends WebViewClient {

    final CurrentDetailView2 detailView;

    DetailWebViewClient(CurrentDetailView2 detailView) {
        this.detailView = detailView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
