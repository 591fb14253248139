package com.ss.galaxystock.event;

class EventRegistInputTypeTask implements Runnable {
	final EventRegistPage page;

	EventRegistInputTypeTask(final EventRegistPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		// Input type 1 is the plain text class.
		this.page.idEdit.setInputType(1);
	}
}
