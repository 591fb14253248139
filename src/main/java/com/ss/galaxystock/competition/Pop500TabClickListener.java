/*
 * Switches to the POP500 tab on click and records it in CURRENT_TAB afterwards, so that onResume
 * restores this tab.
 */
package com.ss.galaxystock.competition;

import android.view.View;

class Pop500TabClickListener implements View.OnClickListener {
	final CompetitionAllScoreActivity activity;

	Pop500TabClickListener(CompetitionAllScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.changeTab(CompetitionAllScoreActivity.POP500_TAB);
		activity.CURRENT_TAB = CompetitionAllScoreActivity.POP500_TAB;
	}
}
