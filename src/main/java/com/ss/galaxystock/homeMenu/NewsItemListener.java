package com.ss.galaxystock.homeMenu;

import android.view.View;

/**
 * Callback for selecting a news row, given the row view, position and id.
 */
public interface NewsItemListener 
{
	public void onItemSelect(View view, int pos, long id);
}
