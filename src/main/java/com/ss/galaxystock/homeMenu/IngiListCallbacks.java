/*
 * Callback interface through which a list view reports item clicks, pause state, its current items
 * and item removal to its owner.
 */
package com.ss.galaxystock.homeMenu;

import android.view.View;

import java.util.ArrayList;

public interface IngiListCallbacks 
{
	public void onItemClick(View view, int pos, long id);
	public void setPaused(boolean on);
	public void setItems(ArrayList items);
	public void onItemRemoved(int pos);
}
