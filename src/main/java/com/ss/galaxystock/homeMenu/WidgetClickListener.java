/*
 * Callback that passes a clicked widget view to its owner.
 */
package com.ss.galaxystock.homeMenu;

import android.view.View;

public interface WidgetClickListener 
{
	public void onWidgetClick(View view);
}
