/*
 * Click handler that calls removeAnalTool and then saveChartSetting on the ChartView it was built
 * with.
 */
package app.chart;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final ChartView owner;

	ActionClickListener(ChartView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.removeAnalTool();
		owner.saveChartSetting();
	}
}
