/*
 * Forwards a click to the panel's deleteButton through performClick, so the button's own listener
 * runs. Without a button, nothing happens.
 */
package drfn.chart.block;

import android.view.View;

/**
 * The layout around the delete button widens its touch area: a press on it acts as a press on the
 * button.
 */
class DeleteLayoutClickListener implements View.OnClickListener {
	final IndicatorPanel panel;

	DeleteLayoutClickListener(IndicatorPanel panel) {
		this.panel = panel;
	}

	public void onClick(View v) {
		if (panel.deleteButton != null)
			panel.deleteButton.performClick();
	}
}
