/*
 * Intercepts navigation in the score WebView. Page start, finish and error become handler messages
 * and fields on the owning activity. Two custom link schemes are caught before the WebView tries
 * to load them.
 */
package com.ss.galaxystock.competition;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

class CustomScheme extends WebViewClient {
	final CompetitionAllScoreActivity activity;
	Context context = null;
	/**
	 * Last URL passed to shouldOverrideUrlLoading.
	 */
	String _url = null;

	CustomScheme(CompetitionAllScoreActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
		// Always resends form data on a reload, without asking the user.
		resend.sendToTarget();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// A 0 message makes UiHandler hide its progress indicators and ProgressHandler dismiss its
		// dialog; onPageStarted sends 1 to show them.
		activity.mUIHandler
				.sendEmptyMessage(0);
		activity.mProgressHandler.sendEmptyMessage(0);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.mUIHandler
				.sendEmptyMessage(1);
		activity.mProgressHandler.sendEmptyMessage(1);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.mError = errorCode;
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	/**
	 * Returns true for the mpopcmd and app schemes, so the WebView loads nothing; it returns false
	 * for every other scheme, and those load normally. An mpopcmd link whose host is not openurl
	 * is consumed with no effect.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean bHandle = true;
		_url = url;
		Uri uri = Uri.parse(_url);
		String scheme = uri.getScheme();
		String host = uri.getHost();

		if (scheme.equals("mpopcmd")) {
			if (host.equals("openurl")) {
				String[] strMPopUrls = url.split("url=");

				if ((strMPopUrls != null) && (strMPopUrls.length == 2)) {
					String strWebUrl = "http://" + strMPopUrls[1];

					strWebUrl = URLDecoder.decode(strWebUrl);

					Intent i = new Intent("android.intent.action.VIEW",
							Uri.parse(strWebUrl));
					context.startActivity(i);
				}
			}

		} else if (scheme.equals("app")) {
			// parsingURL must run first because goApp acts on the fields it fills.
			activity.parsingURL(_url);
			activity.goApp();
		} else {
			bHandle = false;
		}

		return bHandle;
	}
}
