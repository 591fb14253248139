/*
 * Receives quiz data for the quiz page, stores it in the page's web parameters, and then has the
 * page set up its web view.
 */
package com.ss.galaxystock.event;

class QuizInfoReceiver implements RegistResultListener
{
	final EventQuizPage page;

	QuizInfoReceiver(EventQuizPage event1620tankiPage) {
		this.page = event1620tankiPage;
	}

	@Override
	public void onResult(String quizDate, String quizSubject, String quizContent) {
		// Needs a date plus a subject or content; otherwise nothing is stored.
		if ((quizDate != null) && ((quizSubject != null) || (quizContent != null))) {
			this.page.webParam1 = quizDate;
			this.page.webParam2 = quizSubject;
			this.page.webParam3 = quizContent;
			this.page.setupWebView();
		}
	}
}
