/*
 * Cancels the JsResult when No is tapped, so the page's JavaScript confirm() call returns false to
 * the script.
 */
package com.ss.galaxystock.competition;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener {
	final CustomWebChormeClient client;
	private final JsResult result;

	JsConfirmCancelListener(CustomWebChormeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.result.cancel();
	}
}
