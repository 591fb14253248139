/*
 * Handles taps on the activity's sub-menu: row 0 posts a what-0 message to createHandler and row 1
 * opens screen 5003 through an SSIntent. The menu is dismissed after any tap.
 */
package com.ss.galaxystock.market.core;

import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;

class SubMenuListener implements AdapterView.OnItemClickListener {

	final StockPagerActivity owner;

	SubMenuListener(StockPagerActivity owner) {

		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		switch (position) {

		case 0:
			// The create step runs on a later pass of the message loop, after this tap handler and
			// the menu dismissal have returned.
			this.owner.createHandler.sendMessage(this.owner.createHandler.obtainMessage(0));
			break;

		// 5003 화면
		case 1:
			SSIntent sci = new SSIntent();
			sci.setScreenNo(this.owner, 5003);
			this.owner.openActivity(sci);
			break;
		}

		// 팝업 닫기
		this.owner.subMenu.dismiss();
	}
}
