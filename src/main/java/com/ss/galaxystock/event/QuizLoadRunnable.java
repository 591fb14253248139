/*
 * Runnable that builds the quiz page's views, then chooses a tab and handles a pending
 * registration from the page's service flags.
 */
package com.ss.galaxystock.event;

class QuizLoadRunnable implements Runnable {
	final EventQuizPage page;

	QuizLoadRunnable(EventQuizPage event1620tankiPage) {
		this.page = event1620tankiPage;
	}

	/**
	 * 퀴즈 로딩
	 */
	@Override
	public void run() {
		this.page.setupEntryView();
		this.page.showTermList();
		this.page.refreshEventViews();

		// Without M, tab 1 is shown. With M, tab 1 is shown if J is present, otherwise tab 2. A
		// pending registFlag registers once and is cleared; prizeMoneyFlag is only cleared.
		if (this.page.serviceFlags.contains("M")) {
			if (!this.page.serviceFlags.contains("J"))
				this.page.showTab(2);
			else {
				this.page.showTab(1);
			}
			if (this.page.registFlag) {
				this.page.registAccount(null);
				this.page.registFlag = false;
			} else if (this.page.prizeMoneyFlag) {
				this.page.prizeMoneyFlag = false;
			}
		} else {
			this.page.showTab(1);
		}
	}
}
