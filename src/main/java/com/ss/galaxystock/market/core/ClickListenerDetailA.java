/*
 * Handles taps on the title-menu list: row 0 opens screen 1003 and row 1 opens screen 5003, each
 * through an SSIntent handed to the owner's openActivity.
 */
package com.ss.galaxystock.market.core;

import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;

class ClickListenerDetailA implements AdapterView.OnItemClickListener {

	final CoreBasePage owner;
	
	ClickListenerDetailA(CoreBasePage owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Any other position opens nothing, but the title menu is still dismissed after the
		// switch.
		switch (position) {
		
		// 1003 화면
		case 0:
			SSIntent sci = new SSIntent();
			sci.setScreenNo(this.owner, 1003);
			this.owner.openActivity(sci);
			break;
			
		// 5003 화면
		case 1:
			SSIntent wci = new SSIntent();
			wci.setScreenNo(this.owner, 5003);
			this.owner.openActivity(wci);
			break;
		}
		
		// 팝업 닫기
		this.owner.titleMenu.dismiss();
	}
}
