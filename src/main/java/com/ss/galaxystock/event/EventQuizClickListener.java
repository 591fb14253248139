/*
 * Forwards a click to the quiz page, using the clicked view's Integer tag as the entry index.
 */
package com.ss.galaxystock.event;

import android.view.View;

class EventQuizClickListener implements View.OnClickListener {

	final EventQuizPage quizPage;

	EventQuizClickListener(EventQuizPage page) {
		quizPage = page;
	}

	@Override
	public void onClick(View v) {
		// The tag must be a non-null Integer, or the cast or unboxing throws.
		int index = (Integer) v.getTag();
		quizPage.showEntryDetail(index);

	}
}
