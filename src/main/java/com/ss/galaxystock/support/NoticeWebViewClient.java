/*
 * Steers navigation inside the notice page's WebView. Page start and finish are reported to the
 * page's UI handler, and load errors are stored on the page. Each link is routed by its URI
 * scheme: plain http reloads in the same view, while store, phone and browser links go to other
 * activities. The app-specific schemes hand the URL to the page's own parsing and dispatch
 * methods.
 */
package com.ss.galaxystock.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NoticeWebViewClient extends WebViewClient {
    final NoticeNEventPage page;
    Context mContext = null;
    String mUrl = null;

    NoticeWebViewClient(NoticeNEventPage acc, Context context) {
        this.page = acc;
        this.mContext = context;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Form data is always resent without asking the user.
        resend.sendToTarget();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Sends message 0 on finish and 1 on start so the page's handler can react on its own
        // thread; the handler decides what each message does.
        this.page.mUIHandler.sendEmptyMessage(0);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.page.mUIHandler.sendEmptyMessage(1);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The raw WebView error code is kept in pageState for the page to read later.
        this.page.pageState = errorCode;

        super.onReceivedError(view, errorCode, description, failingUrl);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.mUrl = url;
        Uri uri = Uri.parse(this.mUrl);
        String scheme = uri.getScheme();

        // Only "http" is matched here; any scheme not listed below, https included, falls through
        // to return false and the WebView loads it itself.
        if (scheme.equals("http")) {
            view.loadUrl(this.mUrl);
            return true;
        } else if (scheme.equals("market")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            try {
                // The ActivityNotFoundException is swallowed so a device with no handler simply
                // stays on the current page.
                page.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link; it is ignored.
            }
            return true;
        } else if (scheme.equals("tel")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            page.startActivity(intent);
            return true;
        } else if (scheme.equals("mpopapp")) {
            // CD15 is tested first, so a URL containing both codes counts as CD15; any other
            // mpopapp URL goes whole to setmPopScreenPass.
            if (url.contains("CD15")) {
                this.page.setmPopPass("CD15");
            } else if (url.contains("CD16")) {
                this.page.setmPopPass("CD16");
            } else {
                this.page.setmPopScreenPass(url);
            }
            return true;
        } else if (scheme.equals("mpop")) {
            if (uri.getLastPathSegment().equals("OpenBrowser")) {
                // Everything after "url=" is opened in an external viewer; if "url=" appears more
                // than once, the split yields more than two parts and nothing is opened.
                String[] aUrl = url.split("url=");
                if (aUrl.length == 2) {
                    mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(aUrl[1])));
                }
            }
            return true;
        } else if (scheme.equals("app")) {
            // The URL is parsed before dispatchAction is called; the web scheme below keeps the
            // same order but uses parseUrl.
            this.page.parseNoticeUrl(this.mUrl);
            this.page.dispatchAction();
            return true;
        } else if (scheme.equals("url")) {
            // strip the "url://" prefix and make sure an http scheme remains
            String murl = this.mUrl;
            if (murl.contains("http://")) {
                murl = this.mUrl.substring(6);
            } else {
                murl = "http://" + this.mUrl.substring(6);
            }

            Intent web = new Intent("android.intent.action.VIEW");
            web.setData(Uri.parse(murl));
            this.page.context.startActivity(web);
            return true;
        } else if (scheme.equals("web")) {
            this.page.parseUrl(this.mUrl);
            this.page.dispatchAction();
            return true;
        }
        return false;
    }
}
