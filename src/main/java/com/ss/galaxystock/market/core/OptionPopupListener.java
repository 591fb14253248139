/*
 * Takes the option popup's result and has the owner delete the item only when the user confirmed;
 * a cancel does nothing.
 */
package com.ss.galaxystock.market.core;

import com.ss.galaxystock.component.view.OnPopupResultListener;

class OptionPopupListener implements OnPopupResultListener {
	
	final StockPagerActivity owner;
	
	OptionPopupListener(StockPagerActivity owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onResult(boolean isOk) {
		
		if(isOk) {	
			this.owner.deleteItem();
		}
	}
}
