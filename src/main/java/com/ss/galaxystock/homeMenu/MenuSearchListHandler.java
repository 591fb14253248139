/*
 * Any message, whatever its what, posts NotifyDataSetRunnable to the UI thread; view.context must
 * be an Activity or the cast throws.
 */
package com.ss.galaxystock.homeMenu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class MenuSearchListHandler extends Handler {
	final MenuSearchListView view;

	MenuSearchListHandler(MenuSearchListView view) {
		this.view = view;
	}

	public void handleMessage(Message msg) {
		Activity act = (Activity) view.context;
		act.runOnUiThread(new NotifyDataSetRunnable(this));
	}
}
