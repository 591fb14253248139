/*
 * Touch listener for the parent CurrentDetailView2 that acts only while the view is enabled. It
 * consumes presses, clears the parent's flag on release or cancel, and passes most drags on.
 */
package com.ss.galaxystock.current;

import android.view.MotionEvent;
import android.view.View;

class DetailTouchListener implements View.OnTouchListener {
	final CurrentDetailView2 detailView;
	/**
	 * Set to 0.0f in the constructor and never updated in the shown code, so a MOVE is consumed
	 * only when its y is exactly 0.
	 */
	private float lastY;

	DetailTouchListener(CurrentDetailView2 parent) {
		detailView = parent;
		lastY = 0.0f;
	}

	// @formatter:off
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		int action = e.getAction();
		if (detailView.isViewEnabled()) {
			switch (action) {
				case MotionEvent.ACTION_DOWN: {
					return true;
				}
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					// Clearing the flag on release and on cancel means an interrupted gesture
					// leaves the same state as a normal one.
					detailView.setBooleanFlag(false); return true;
				}
				case MotionEvent.ACTION_MOVE: {
					if (lastY == e.getY()) {
						return true;
					}
					return false;
				}
				default:
					return true;
			}
		}
		return false;
	}
	// @formatter:on
}
