/*
 * Confirms the JsResult of a JavaScript alert when OK is tapped, which lets the waiting page
 * script carry on.
 */
package com.ss.galaxystock.competition;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertOkListener implements DialogInterface.OnClickListener {
	final CustomWebChormeClient client;
	private final JsResult result;

	JsAlertOkListener(CustomWebChormeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.result.confirm();
	}
}
