/*
 * Handles page events for the help guide web view and reports them to AllHelpActivity. Page start
 * and finish go to the activity's loadingHandler, and load errors are stored in the activity's
 * lastErrorCode. Link clicks stay inside the web view only when they point to the guide's own
 * server, and other web and market links go to outside apps.
 */
package com.ss.galaxystock.help;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltevia.mc.util.NetworkUtil;

class HelpWebViewClient extends WebViewClient {

	final AllHelpActivity activity;
	Context context = null;
	String url = null;
	HelpWebViewClient(AllHelpActivity activity, Context context) {

		this.activity = activity;
		this.context = context;

	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		// Always resends form data without asking the user.
		resend.sendToTarget();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingHandler.sendEmptyMessage(0);
		super.onPageFinished(view, url);

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingHandler.sendEmptyMessage(1);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Records the error code so the back button can leave instead of reloading a start page
		// that failed.
		activity.lastErrorCode = errorCode;
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		this.url = url;
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();

		// Returning true below means the client handled the link. Schemes other than http, https
		// and market return false, so the web view loads them itself.
		if (scheme.equals("http") || scheme.equals("https")) {
			// Only the guide's own server (scheme, host and port) opens in place; another site
			// opens outside, away from the page's bridge.
			if (NetworkUtil.isSameServer(Uri.parse(activity.url), uri)) {
				view.loadUrl(url);
			} else {
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
					// No installed app handles this link; it is ignored.
				}
			}

		} else if (scheme.equals("market")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No installed app handles this link; it is ignored.
			}
		} else {
			return false;
		}
		return true;

	}

}
