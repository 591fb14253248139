/*
 * Handler that calls page.onFocusGained for every message it receives, whatever the message's what
 * value.
 */
package com.ss.galaxystock.market.stocks;

import android.os.Handler;
import android.os.Message;

class TechPageRefreshHandler extends Handler
{
	final TechPage page;
	
	TechPageRefreshHandler(TechPage page)
	{
		this.page = page;
	}
	
	public void handleMessage(Message msg)
	{
		page.onFocusGained();
	}
}
