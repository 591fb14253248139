/*
 * Routes a click on EventQuizPage: it switches to tab 1 when serviceFlags contains J, and
 * otherwise requests event data of type Q.
 */
package com.ss.galaxystock.event;

import android.view.View;

class EventQuizPrimaryClickListener implements View.OnClickListener {
	final EventQuizPage page;

	EventQuizPrimaryClickListener(final EventQuizPage page) {
		this.page = page;
	}

	@Override
	public void onClick(final View v) {
		if (this.page.serviceFlags.contains("J"))
			this.page.showTab(1);
		else
			this.page.requestEventData("Q");
	}
}
