/*
 * Replaces the WebView's script alert and confirm boxes with native dialogs titled in Korean. The
 * user's choice always goes back through JsResult, so the page's script can continue. Prompts and
 * progress keep the default behaviour.
 */
package com.ss.galaxystock.competition;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InfoWebChormeClient extends WebChromeClient {
	final CompetitionInfoActivity activity;

	InfoWebChormeClient(CompetitionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		// The dialog cannot be cancelled, so OK is the only way out and always calls confirm.
		// Returning true tells the WebView that the alert is handled here.
		new AlertDialog.Builder(activity).setTitle("알림").setMessage(message).setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result.confirm();
			}
		}).setCancelable(false).create().show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		// Not cancelable, so the page always gets either confirm or cancel and never waits on a
		// dismissed dialog.
		AlertDialog dlg = new AlertDialog.Builder(view.getContext()).setTitle("확인").setMessage(message).setPositiveButton(("예"), new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result.confirm();
			}
		}).setNegativeButton(("아니오"), new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result.cancel();
			}
		}).setCancelable(false).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		// Returning true makes the page wait until one of the two buttons answers.
		return true;
		 
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
}
