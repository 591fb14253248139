/*
 * Switches to the POP1 tab on click and records it in CURRENT_TAB afterwards, so that onResume
 * restores this tab.
 */
package com.ss.galaxystock.competition;

import android.view.View;

class Pop1TabClickListener implements View.OnClickListener {
	final CompetitionAllScoreActivity activity;

	Pop1TabClickListener(CompetitionAllScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.changeTab(CompetitionAllScoreActivity.POP1_TAB);
		activity.CURRENT_TAB = CompetitionAllScoreActivity.POP1_TAB;
	}
}
