/*
 * Item handler for the owner's searchMenu. Rows 0 and 1 open the screens numbered 1003 and 5003
 * through SSIntent and openActivity, any other row opens nothing, and the menu is dismissed in
 * every case.
 */
package com.ss.galaxystock.market.core;

import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MyPageActivity owner;

	MenuItemClickListener(MyPageActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0: {
			SSIntent intent = new SSIntent();
			intent.setScreenNo(this.owner, 1003);
			this.owner.openActivity(intent);
			break;
		}
		case 1: {
			SSIntent intent = new SSIntent();
			intent.setScreenNo(this.owner, 5003);
			this.owner.openActivity(intent);
			break;
		}
		}
		
		this.owner.searchMenu.dismiss();
	}
}
