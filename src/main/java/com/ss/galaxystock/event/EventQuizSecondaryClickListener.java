/*
 * Requests event data of type M from EventQuizPage on every click, whichever view was clicked.
 */
package com.ss.galaxystock.event;

import android.view.View;

class EventQuizSecondaryClickListener implements View.OnClickListener {
	final EventQuizPage page;

	EventQuizSecondaryClickListener(final EventQuizPage page) {
		this.page = page;
	}

	@Override
	public void onClick(final View v) {
		this.page.requestEventData("M");
	}
}
