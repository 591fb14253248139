/*
 * Listener for the negative button of the confirm dialog. It cancels the JsResult, so the page's
 * confirm call returns false and the script resumes.
 */
package com.ss.galaxystock.competition;

import android.content.DialogInterface;
import android.webkit.JsResult;

class TopLiveJsConfirmCancelListener implements DialogInterface.OnClickListener
{
	final TopLiveWebChormeClient client;
	private final JsResult result;
	TopLiveJsConfirmCancelListener(final TopLiveWebChormeClient client, final JsResult result)
	{
		this.client = client;
		this.result = result;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		result.cancel();
	}
}
