/*
 * Plus button of one row: raises the bar at the captured index by one through stepUp, stopping at
 * its max.
 */
package app.chart.base;

import android.view.View;

class PlusClickListener implements View.OnClickListener {
	PlusClickListener(ChartSettingsPanel panel, int barIndex) {
		this.panel = panel;
		this.barIndex = barIndex;
	}
	
	final ChartSettingsPanel panel;
	private final int barIndex;
	
	@Override
	public void onClick(View v) {
		this.panel.stepUp(this.barIndex);
	}
}
