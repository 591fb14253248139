package com.ss.galaxystock.competition;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.netcheck.NetworkTask;

class CompetitionTopLiveActivity$2$1 implements PopupCloseListener
{
	final CompetitionTopLiveActivity$2 outer;
	private final NetworkTask netTask;
	CompetitionTopLiveActivity$2$1(final CompetitionTopLiveActivity$2 outer, final NetworkTask netTask)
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
				try { netTask.scheduleRun(1000); } catch (Exception e) { e.printStackTrace(); }
			}
		}
		else if (nButtonType == 0)
		{
			outer.activity.networkErrorCancel();
		}
	}
}
