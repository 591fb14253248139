/*
 * WebViewClient for CompetitionTopLiveActivity. It signals load start (1) and end (0) to the
 * activity's two handlers, keeps the last error code in mError and catches mpopcmd links. Unlike
 * InfoCustomScheme, it lets every non-mpopcmd link load in the WebView itself, without checking it
 * against the server address.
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

/**
 * 웹페이지 로딩 상태와 mpopcmd 스킴을 처리하는 WebViewClient
 *
 */
class TopLiveCustomScheme extends WebViewClient
{
	final CompetitionTopLiveActivity activity;
	Context context = null;
	String _url = null;

	/**
	 * @brief 생성자
	 *
	 * @param context Context
	 */
	TopLiveCustomScheme(final CompetitionTopLiveActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	/**
	 * @brief 페이지 로딩 시작
	 *
	 * @param view			WebView 핸들
	 * @param url			웹페이지 URL
	 * @param favicon		즐겨찾기 아이콘 핸들
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		activity.mUIHandler.sendEmptyMessage(1);
		activity.mProgressHandler.sendEmptyMessage(1);
		super.onPageStarted(view, url, favicon);
	}

	/**
	 * @brief 페이지 로딩 종료
	 *
	 * @param view			WebView 핸들
	 * @param url			웹페이지 URL
	 */
	@Override
	public void onPageFinished(WebView view, String url)
	{
		activity.mUIHandler.sendEmptyMessage(0);
		activity.mProgressHandler.sendEmptyMessage(0);
		super.onPageFinished(view, url);
	}

	/**
	 * @brief 페이지 로딩 에러 시
	 *
	 * @param view			WebView 핸들
	 * @param errorCode		웹페이지 응답 코드
	 * @param description	웹페이지 응답 메세지
	 * @param failingUrl	실패한 웹페이지 URL
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		activity.mError = errorCode;
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend)
	{
		// The form is always resent, so reloading after a POST repeats the submission without
		// asking the user.
		resend.sendToTarget();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		_url = url;
		Uri uri = Uri.parse(_url);

		String scheme = uri.getScheme();
		String host = uri.getHost();

		// ret starts as true, so every mpopcmd link is consumed, even one whose host is not
		// openurl or whose address lacks exactly one "url=" part; such links do nothing.
		boolean ret = true;

		if ( scheme.equals("mpopcmd") )
		{
			if ( host.equals("openurl") )
			{
				String d[] = url.split("url=");

				if ( d != null && d.length == 2 )
				{
					url = "http://" + d[1];
					String tempurl = URLDecoder.decode(url);

					Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(tempurl));
					context.startActivity(intent);
				}
			}
		}
		else
			ret = false;

		return ret;
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
	{
		super.doUpdateVisitedHistory(view, url, isReload);
	}
}
