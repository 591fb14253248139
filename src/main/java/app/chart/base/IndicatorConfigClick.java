/*
 * Forwards each click, with the clicked view, to the toolbar's setIndicatorConfig.
 */
package app.chart.base;

import android.view.View;

class IndicatorConfigClick implements View.OnClickListener {
	final ChartToolbar owner;

	IndicatorConfigClick(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public void onClick(View v) {
		owner.setIndicatorConfig(v);
	}
}
