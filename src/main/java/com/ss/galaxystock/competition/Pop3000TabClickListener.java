/*
 * Switches to the POP3000 tab on click and records it in CURRENT_TAB afterwards, so that onResume
 * restores this tab.
 */
package com.ss.galaxystock.competition;

import android.view.View;

class Pop3000TabClickListener implements View.OnClickListener {
	final CompetitionAllScoreActivity activity;

	Pop3000TabClickListener(CompetitionAllScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.changeTab(CompetitionAllScoreActivity.POP3000_TAB);
		activity.CURRENT_TAB = CompetitionAllScoreActivity.POP3000_TAB;
	}
}
