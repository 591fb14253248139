package com.ss.galaxystock.homeMenu;

import android.view.View;

/**
 * Callback for a long click on a price-total row, given the row view, position and id.
 */
public interface PriceTotalItemListener 
{
	public void onItemLongClick(View view, int pos, long id);
}
