/*
 * Wraps the page as a BooleanCallback whose onResult ignores its result.
 */
package com.ss.galaxystock.portpolio;

import com.ss.galaxystock.component.view.BooleanCallback;

class PortpolioPageCallback implements BooleanCallback{
	
	final PortpolioPage page;

	PortpolioPageCallback( PortpolioPage page ) {
		this.page = page;
	}
	
	@Override
	public void onResult(boolean result) {

	}
	
}
