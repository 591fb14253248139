/*
 * Replaces the WebView's JavaScript alert and confirm boxes with native dialogs, and leaves prompt
 * and progress handling to the default client.
 */
package com.ss.galaxystock.competition;

import android.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CustomWebChormeClient extends WebChromeClient {
	final CompetitionAllScoreActivity activity;

	CustomWebChormeClient(CompetitionAllScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// The dialog can't be cancelled, so OK is the only way out and always settles the
		// JsResult; returning true tells the WebView the alert is handled here.
		new AlertDialog.Builder(this.activity).setTitle("알림").setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result))
				.setCancelable(false).create().show();

		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		// Yes confirms and No cancels the JsResult; with back and outside taps disabled, one of
		// them always answers the page's confirm() call.
		AlertDialog b = new AlertDialog.Builder(view.getContext()).setTitle("확인")
				.setMessage(message).setPositiveButton("예", new JsConfirmOkListener(this, result))
				.setNegativeButton("아니오", new JsConfirmCancelListener(this, result)).setCancelable(false)
				.create();

		b.setCanceledOnTouchOutside(false);
		b.show();

		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
}
