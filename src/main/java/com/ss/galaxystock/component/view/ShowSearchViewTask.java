/*
 * Marks the search view as searching and adds its indexTextBox as a floating window sized to its
 * content. The flags make that window neither focusable nor touchable, so input keeps going to the
 * window below. The view must not already be attached to a window, or addView throws.
 */
package com.ss.galaxystock.component.view;

import android.graphics.PixelFormat;
import android.view.WindowManager;

class ShowSearchViewTask implements Runnable {
	final ItemSearchView searchView;
	
	ShowSearchViewTask(ItemSearchView itemSearchView) { this.searchView = itemSearchView; }

	@Override
	public void run() {
		searchView.searching = true;
		WindowManager.LayoutParams indexTextBoxParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		searchView.windowManager.addView(searchView.indexTextBox, indexTextBoxParams);
	}

}
