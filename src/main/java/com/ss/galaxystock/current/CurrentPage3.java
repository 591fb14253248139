/*
 * Registers itself as CurrentPagerActivity's item-view creator before the parent onCreate runs,
 * and returns each parent view unchanged.
 */
package com.ss.galaxystock.current;

import android.os.Bundle;
import android.view.View;

public class CurrentPage3 extends CurrentPagerActivity implements ItemViewCreator {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setCallback(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public Object createItemView(View parent, int screenNo) {
		return parent;
	}
}
