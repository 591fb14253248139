/*
 * Runnable that applies a visibility chosen when it was created, either VISIBLE or GONE. GONE also
 * frees the layout's space.
 */
package drfn.chart.block;

import android.view.View;

/**
 * Shows or hides the panel's delete button; posted to the UI thread by toggleDeleteVisibility.
 */
class VisibilityRunnable implements Runnable {
	final IndicatorPanel panel;
	/**
	 * Fixed at construction, so the value applied is the one requested when the runnable was made,
	 * not when it runs.
	 */
	final boolean visible;

	VisibilityRunnable(IndicatorPanel panel, boolean visible) {
		this.panel = panel;
		this.visible = visible;
	}

	public void run() {
		if (panel.deleteLayout != null)
			panel.deleteLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
