/*
 * Decides what happens when the dialog built by showPopDialog closes. A confirm (retValue 1) with
 * code JDAL, or with an empty menu, starts the prepared intent; otherwise it routes to goPushMenu
 * with the default tab and code. Any other result finishes the activity.
 */
package com.eltevia.mc.c2dm;

import android.content.Intent;

import com.ss.galaxystock.base.menu.GalaxyStockMenu;

class PopDialogCloseListener implements com.ss.galaxystock.component.listener.PopupCloseListener {
	final PushPopupActivity activity;
	private final String popupCode;
	private final Intent intent;
	private final String defaultTab;
	private final String defaultCode;
	
	PopDialogCloseListener(PushPopupActivity activity, String scode, Intent intent, String defaultTab, String defaultCode) {
		this.activity = activity;
		this.popupCode = scode;
		this.intent = intent;
		this.defaultTab = defaultTab;
		this.defaultCode = defaultCode;
	}
	
	@Override
	public void onCustomPopupClose(int popupCode, int retValue) {
		if (retValue == 1) {
			
			if (this.popupCode.equals("JDAL")) {
				activity.startActivity(intent);
			} else {
				if (GalaxyStockMenu.getMenuSize() > 0 ) {
					activity.goPushMenu(defaultTab, defaultCode);
				} else {
					activity.startActivity(intent);
				}			
			}
			
		} else {
			activity.finish();
		}
	}
}
