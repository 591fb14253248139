/*
 * Boolean callback bound to a Korea30Page that ignores every result it gets.
 */
package com.ss.galaxystock.portpolio;

import com.ss.galaxystock.component.view.BooleanCallback;

class MenuStateListener implements BooleanCallback {
	
	final Korea30Page page;
	
	MenuStateListener(Korea30Page page) {
		this.page = page;
	}

	@Override
	public void onResult(boolean result) {
	}
}
