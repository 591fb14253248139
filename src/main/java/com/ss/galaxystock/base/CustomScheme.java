/*
 * Receives WebView page events and forwards page-finished and load-error events to the owning
 * BaseActivity. It also routes link clicks by URL scheme. While the activity's mWebView reports
 * that JavaScript is running, page start and finish events are dropped, so script-driven loads
 * never reach the activity. The URL from the most recent shouldOverrideUrlLoading call is kept in
 * _url.
 */
package com.ss.galaxystock.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomScheme extends WebViewClient {
    final BaseActivity activity;
    Context context = null;
    /**
     * Overwritten on every shouldOverrideUrlLoading call; it holds only the latest URL, not a
     * history.
     */
    String _url = null;

    public CustomScheme(BaseActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // The form data is always resent without asking the user, by sending the resend message to
        // its target.
        resend.sendToTarget();
    }

    public void onPageFinished(WebView view, String url) {
        if (activity.mWebView != null) {
            // Returning here also skips super.onPageFinished, so neither the activity nor the base
            // class sees this event.
            if (activity.mWebView.runningJavascript()) {
                return;
            }
            activity.onServerPageFinished(url);
        } else {
            activity.onServerPageFinished(url);
        }

        super.onPageFinished(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (activity.mWebView != null) {
            if (activity.mWebView.runningJavascript()) {
                return;
            }
        }
        super.onPageStarted(view, url, favicon);
    }

    public void onReceivedError(WebView view, int pErrorCode, String pErrorMsg, String pFailingUrl) {
        // The activity learns about the failing URL before the base class handles the error.
        activity.onServerPageError(pFailingUrl);
        super.onReceivedError(view, pErrorCode, pErrorMsg, pFailingUrl);
    }

    // http loads in this view, market opens the store; other schemes are left to the WebView
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean ret = false;

        _url = url;

        Uri uri = Uri.parse(_url);
        String scheme = uri.getScheme();
        Intent intent = null;

        // The match is exact and case-sensitive, so an "https" link is not loaded here and the
        // method returns false.
        if (scheme.equals("http")) {
            // 외부웹링크 처리
            view.loadUrl(_url);
            ret = true;
        } else if (scheme.equals("market")) {
            // 타사 서비스 호출
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link; it is ignored.
            }
            // True is returned even when no installed app took the intent, so the WebView never
            // tries to load a market URL itself.
            ret = true;
        }
        return ret;
    }
}
