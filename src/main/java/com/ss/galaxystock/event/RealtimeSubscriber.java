/*
 * Touch listener that, on every touch event, asks the touched view's parent not to intercept the
 * gesture.
 */
package com.ss.galaxystock.event;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the surrounding scroll view from taking over a swipe on the menu image pager; the touch
 * itself is left to the pager.
 */
class RealtimeSubscriber implements View.OnTouchListener {
	final EventQuizPage page;

	RealtimeSubscriber(final EventQuizPage page) {
		this.page = page;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		if (view.getParent() != null) {
			view.getParent().requestDisallowInterceptTouchEvent(true);
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
