/*
 * Listener for the OK button of the alert dialog that TopLiveWebChormeClient.onJsAlert shows.
 * Confirming the JsResult lets the page's script continue past its alert call.
 */
package com.ss.galaxystock.competition;

import android.content.DialogInterface;
import android.webkit.JsResult;

class TopLiveJsAlertOkListener implements DialogInterface.OnClickListener
{
	final TopLiveWebChormeClient client;
	private final JsResult result;
	TopLiveJsAlertOkListener(final TopLiveWebChormeClient client, final JsResult result)
	{
		this.client = client;
		this.result = result;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		result.confirm();
	}
}
