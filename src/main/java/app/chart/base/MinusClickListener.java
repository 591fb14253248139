/*
 * Minus button of one row: lowers the bar at the captured row index by one through stepDown.
 */
package app.chart.base;

import android.view.View;

class MinusClickListener implements View.OnClickListener {
	MinusClickListener(ChartSettingsPanel panel, int barIndex) {
		this.panel = panel;
		this.barIndex = barIndex;
	}
	
	final ChartSettingsPanel panel;
	private final int barIndex;
	
	@Override
	public void onClick(View v) {
		this.panel.stepDown(this.barIndex);
	}
}
