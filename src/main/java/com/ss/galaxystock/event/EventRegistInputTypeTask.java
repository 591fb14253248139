/*
 * Sets idEdit's input type to the plain text class when run, and changes nothing else.
 */
package com.ss.galaxystock.event;

import android.text.InputType;

class EventRegistInputTypeTask implements Runnable {
	final EventRegistPage page;

	EventRegistInputTypeTask(final EventRegistPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		this.page.idEdit.setInputType(InputType.TYPE_CLASS_TEXT);
	}
}
