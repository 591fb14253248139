/*
 * Dismisses the popup on a touch outside its window and consumes that event; other touches are
 * left to the popup's normal handling.
 */
package com.ss.galaxystock.component.view;

import android.view.MotionEvent;
import android.view.View;

class BasePopupTouchListener implements View.OnTouchListener {
	final BasePopup popup;
	
	BasePopupTouchListener(BasePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
