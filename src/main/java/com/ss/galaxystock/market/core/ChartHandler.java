/*
 * On any message, whatever its contents, sets MyPageActivity.selectedCode as the detail code of
 * the MyView that owner.findPageView returns for owner.viewPager.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.component.view.MyView;

class ChartHandler extends Handler {
	final MyPageActivity owner;

	ChartHandler(MyPageActivity owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		((MyView)this.owner.findPageView(this.owner.viewPager)).setDetailCode(MyPageActivity.selectedCode);
	}
}
