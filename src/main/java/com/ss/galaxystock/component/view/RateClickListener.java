/*
 * Opens a list popup over nameList with selectedIndex2 preselected, once the 1000 ms click guard
 * lets the click through.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

import com.eltevia.mc.activity.R;

class RateClickListener implements View.OnClickListener {

	final MyDetailView owner;

	RateClickListener(MyDetailView view) { owner = view; }

	@Override
	public void onClick(View v) {
		if (System.currentTimeMillis() - owner.lastClickTime >= 1000L || owner.lastClickTime == 0) {
			owner.getCheckTime();
			PopupDialog rel = new PopupDialog(owner.context, R.layout.list_popup, R.layout.list_popup_item, owner.nameList, owner.selectedIndex2);
			// Passes the popup's two label strings and request code 102, which
			// RatePopupCloseListener checks before it applies a choice.
			rel.initPopupList("\uae30\uc900 \ud658\uc728", "\ucde8\uc18c", 102);
			rel.setOnPopupClickListener(new RatePopupCloseListener(this));
			rel.show();
		}
	}
}
