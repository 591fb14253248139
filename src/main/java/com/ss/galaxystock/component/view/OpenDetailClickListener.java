/*
 * Opens screen 8001 for the owner's stockCode through BaseActivity.openActivity. Unlike the memo
 * and news listeners, it applies no click-time guard.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;

class OpenDetailClickListener implements View.OnClickListener {

	final MyDetailView owner;

	OpenDetailClickListener(MyDetailView view) { owner = view; }

	public void onClick(View v) {
		SSIntent intent = new SSIntent();
		intent.setScreenNo(owner.context, 8001);
		intent.putExtra("send_intent_c_id", owner.stockCode);
		((BaseActivity)owner.context).openActivity(intent);
	}
}
