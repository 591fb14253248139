/*
 * Shows the page's JavaScript alert and confirm as native dialogs, and leaves progress and prompt
 * to the default behaviour. Neither dialog can be cancelled, so the script waits until one of the
 * TopLiveJs button listeners resolves the JsResult.
 */
package com.ss.galaxystock.competition;

import android.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 자바스크립트 알림/확인 창을 대화상자로 표시하는 WebChromeClient
 *
 */
class TopLiveWebChormeClient extends WebChromeClient
{
	final CompetitionTopLiveActivity activity;
	TopLiveWebChormeClient(final CompetitionTopLiveActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
	{
		new AlertDialog.Builder(activity)
		.setTitle("알림")
		.setMessage(message)
		.setPositiveButton(android.R.string.ok, new TopLiveJsAlertOkListener(this, result))
		.setCancelable(false)
		.create()
		.show();

		// Returning true tells the WebView the dialog is handled here, so it shows none of its own
		// and waits for the JsResult.
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
	{
		// This dialog is built on the WebView's context instead of the activity. Touches outside
		// it are also disabled, so only its two buttons can close it.
		AlertDialog dlg = new AlertDialog.Builder(view.getContext())
		.setTitle("확인")
		.setMessage(message)
		.setPositiveButton("예", new TopLiveJsConfirmOkListener(this, result))
		.setNegativeButton("아니오", new TopLiveJsConfirmCancelListener(this, result))
		.setCancelable(false)
		.create();

		dlg.setCanceledOnTouchOutside(false);
		dlg.show();

		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
	{
		return(super.onJsPrompt(view, url, message, defaultValue, result));
	}
}
