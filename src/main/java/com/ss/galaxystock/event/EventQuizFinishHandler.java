/*
 * Finishes EventQuizPage on any message it receives, skipping the call when the activity is
 * already finishing.
 */
package com.ss.galaxystock.event;

import android.os.Handler;
import android.os.Message;

class EventQuizFinishHandler extends Handler {
	final EventQuizPage page;

	EventQuizFinishHandler(final EventQuizPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (!this.page.isFinishing())
			this.page.finish();
	}
}
