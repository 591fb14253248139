/*
 * Handles a click on the error popup that TopLiveUiHandler builds for a failed network request.
 * Button type 1 asks the same NetworkTask to run again through scheduleRun(1000), type 0 hands
 * over to the activity's networkErrorCancel, and any other type does nothing.
 */
package com.ss.galaxystock.competition;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.netcheck.NetworkTask;

class TopLiveErrorPopupListener implements PopupCloseListener
{
	final TopLiveUiHandler outer;
	private final NetworkTask netTask;
	TopLiveErrorPopupListener(final TopLiveUiHandler outer, final NetworkTask netTask)
	{
		this.outer = outer;
		this.netTask = netTask;
	}
	@Override
	public void onCustomPopupClose(int nID, int nButtonType)
	{
		if (nButtonType == 1)
		{
			if (netTask != null)
			{
				// If rescheduling throws, the exception is printed and swallowed and is not passed
				// back to the popup's click handling.
				try { netTask.scheduleRun(1000); } catch (Exception e) { e.printStackTrace(); }
			}
		}
		else if (nButtonType == 0)
		{
			outer.activity.networkErrorCancel();
		}
	}
}
