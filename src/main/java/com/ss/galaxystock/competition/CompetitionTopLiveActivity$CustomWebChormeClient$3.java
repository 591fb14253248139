package com.ss.galaxystock.competition;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CompetitionTopLiveActivity$CustomWebChormeClient$3 implements DialogInterface.OnClickListener
{
	final CompetitionTopLiveActivity$CustomWebChormeClient client;
	private final JsResult result;
	CompetitionTopLiveActivity$CustomWebChormeClient$3(final CompetitionTopLiveActivity$CustomWebChormeClient client, final JsResult result)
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
