/*
 * Switches to the main tab when its button is clicked, then stores it in CURRENT_TAB so onResume
 * reopens the same tab.
 */
package com.ss.galaxystock.competition;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {
	final CompetitionAllScoreActivity activity;

	MainTabClickListener(CompetitionAllScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.changeTab(CompetitionAllScoreActivity.MAIN_TAB);
		activity.CURRENT_TAB = CompetitionAllScoreActivity.MAIN_TAB;
	}
}
