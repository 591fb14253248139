/*
 * Handles the buttons of the network error popup that UiHandler shows, and keeps the failed task
 * so it can be run again.
 */
package com.ss.galaxystock.competition;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.netcheck.NetworkTask;

class ErrorPopupListener implements PopupCloseListener {
	final UiHandler uiHandler;
	private final NetworkTask netTask;

	ErrorPopupListener(UiHandler uiHandler, NetworkTask netTask) {
		this.uiHandler = uiHandler;
		this.netTask = netTask;
	}

	@Override
	public void onCustomPopupClose(int id, int button) {
		// Button 1 reschedules the task with 1000 as its delay, button 0 calls networkErrorCancel,
		// and any other value does nothing. A scheduling failure is only printed.
		if (button == 1) {
			if (netTask != null) { 
				try {
					netTask.scheduleRun(1000);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (button == 0)
			uiHandler.activity.networkErrorCancel();
	}
}
