/*
 * Removes the chart indicator whose entry in ChartUtil's indicator list carries the clicked view's
 * tag.
 */
package drfn.chart.block;

import android.view.View;

import app.chart.util.ChartUtil;

import java.util.Hashtable;

/**
 * The delete button's tag is the indicator's tag in the indicator list; a press removes that
 * indicator from the chart.
 */
class DeleteButtonClickListener implements View.OnClickListener {
	final IndicatorPanel panel;

	DeleteButtonClickListener(IndicatorPanel panel) {
		this.panel = panel;
	}

	public void onClick(View v) {
		// Nothing happens when the view has no tag or there is no chart data.
		if (v.getTag() == null || ChartUtil.chartData == null)
			return;
		for (int i = 0, size = ChartUtil.getIndicatorList().size(); i < size; i++) {
			Hashtable table = (Hashtable) ChartUtil.getIndicatorList().get(i);
			// The tag is compared as text, so the first entry whose tag equals the view tag's
			// toString wins. The break stops after one removal, even if later entries share the
			// tag.
			if (v.getTag().toString().equals(table.get("tag"))) {
				ChartUtil.chartData.removeIndicator((String) table.get("name"));
				break;
			}
		}
	}
}
