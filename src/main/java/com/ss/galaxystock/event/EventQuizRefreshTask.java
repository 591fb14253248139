/*
 * Rebuilds the info view and the term list, then schedules message 19876 on delayHandler five
 * seconds later.
 */
package com.ss.galaxystock.event;

class EventQuizRefreshTask implements Runnable {
	final EventQuizPage page;

	EventQuizRefreshTask(final EventQuizPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.setupInfoView();
		page.showTermList();
		page.delayHandler.sendEmptyMessageDelayed(19876,
				5000L);
	}
}
