/*
 * Shows the toolbar's period menu for the clicked view, but only while ChartUtil.isPeriodShown is
 * true.
 */
package app.chart.base;

import android.view.View;

import app.chart.util.ChartUtil;

class ShowIfUClick implements View.OnClickListener {
	final ChartToolbar owner;

	ShowIfUClick(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public void onClick(View v) {
		if(ChartUtil.isPeriodShown)
		{
			owner.showPeriodMenu(v);
		}
	}

}
