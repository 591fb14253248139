/*
 * Flips a series row's draw toggle, then rereads the panel and redraws at once, without going
 * through the Handler queue that other edits use.
 */
package app.chart.base;

import android.view.View;
import android.widget.Button;

import app.chart.util.ChartUtil;

class SelectToggleListener implements View.OnClickListener {
	SelectToggleListener(ChartSettingsPanel panel) {
		this.panel = panel;
	}
	
	final ChartSettingsPanel panel;
	
	@Override
	public void onClick(View v) {
		Button button = (Button)v;
		button.setSelected(!button.isSelected());

		this.panel.readValues();
		ChartUtil.chartManager.refreshChart();
		ChartUtil.chartManager.refresh();
	}
}
