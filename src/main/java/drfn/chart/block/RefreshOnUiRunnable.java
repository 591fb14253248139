/*
 * Runnable that sets the delete layout's visibility from isSingleMode and then invalidates the
 * layout. If there is no layout, it does nothing.
 */
package drfn.chart.block;

import android.view.View;

/**
 * Brings the panel's delete button up to date on the UI thread: hidden in single display mode,
 * shown otherwise.
 */
class RefreshOnUiRunnable implements Runnable {
	final IndicatorPanel panel;

	RefreshOnUiRunnable(IndicatorPanel panel) {
		this.panel = panel;
	}

	public void run() {
		if (panel.deleteLayout == null)
			return;
		panel.deleteLayout.setVisibility(panel.isSingleMode() ? View.GONE : View.VISIBLE);
		panel.deleteLayout.invalidate();
	}
}
