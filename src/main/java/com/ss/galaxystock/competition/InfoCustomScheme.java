/*
 * Web view client for CompetitionInfoActivity that relays page events to the activity's handlers
 * and decides which URLs stay in the web view. Page starts send 1 to both handlers to show
 * progress, page finishes send 0 to hide it, and load errors are stored in the activity's mError.
 */
package com.ss.galaxystock.competition;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltevia.mc.util.NetworkUtil;

import java.net.URLDecoder;

class InfoCustomScheme extends WebViewClient {
	final CompetitionInfoActivity activity;
	Context context = null;
	String _url = null;
	
	InfoCustomScheme(CompetitionInfoActivity activity, Context context) {
		this.activity = activity;
		this.context = context;

	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
	}

	@Override
	public void onFormResubmission(WebView viewd, Message dontResend, Message resend) {
		// Form resubmission is always accepted without asking the user.
		resend.sendToTarget();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.mUIHandler.sendEmptyMessage(0);
		activity.mProgressHandler.sendEmptyMessage(0);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.mUIHandler.sendEmptyMessage(1);
		activity.mProgressHandler.sendEmptyMessage(1);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView v, int er, String desc, String failUrl) {
		activity.mError = er;
		super.onReceivedError(v, er, desc, failUrl);
	}

	/* mpopcmd 스킴이면 직접 처리하고 true를, 서버 주소는 false를 돌려 웹뷰가 그대로 로드하게 하고,
	 * 그 외 주소는 외부 앱으로 엶.
	 * ex) mpopcmd://openurl?url=...
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean ret = false;
		_url = url;
		Uri uri = Uri.parse(_url);

		String scheme = uri.getScheme();
		String host = uri.getHost();

		if (scheme.equals("mpopcmd")) {
			ret = true;
			if (host.equals("openurl")) {
				String temp[] = url.split("url=");
				if (temp != null && temp.length == 2) {
					String ur = "http://" + temp[1];
					ur = URLDecoder.decode(ur);
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ur)));
				}

			}
		} else if (!isServerUrl(uri)) {
			ret = true;
			try {
				// Links to other hosts are handed to another app; if none can handle them the
				// exception is only logged.
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			ret = false;
		}
		return ret;
	}

	private boolean isServerUrl(Uri uri) {
		// Compares the link against the configured server address using NetworkUtil.isSameServer.
		return NetworkUtil.isSameServer(Uri.parse(NetworkUtil.getServerUrl(context)), uri);
	}
}
