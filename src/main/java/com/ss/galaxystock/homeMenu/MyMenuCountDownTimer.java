/*
 * When the countdown ends, this reports onToggle(false) if callbacks are set, puts -1 in the
 * pressed item's first column, enters edit mode and redraws; ticks do nothing. pressedIndex must
 * be a valid row of items.
 */
package com.ss.galaxystock.homeMenu;

import android.os.CountDownTimer;

class MyMenuCountDownTimer extends CountDownTimer {
	final MyMenuView view;

	MyMenuCountDownTimer(MyMenuView view, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.view = view;
	}

	public void onFinish() {
		if (view.callbacks != null) {
			view.callbacks.onToggle(false);
		}
		view.items[view.pressedIndex][0] = -1;
		view.editMode = true;
		view.invalidate();
	}

	public void onTick(long millisUntilFinished) {
	}

}
