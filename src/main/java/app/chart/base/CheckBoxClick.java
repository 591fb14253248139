/*
 * On a check box click, stores the box's new checked state in the owner's currentStocks at the
 * index given by the box's view id, which CheckableListAdapter sets to the row position, then
 * notifies ChartUtil.
 */
package app.chart.base;

import android.view.View;
import android.widget.CheckBox;

import app.chart.util.ChartUtil;

class CheckBoxClick implements View.OnClickListener {
	final CheckableListAdapter adapter;

	CheckBoxClick(CheckableListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v2) {
		CheckBox cb = (CheckBox) v2;
		boolean isChecked = cb.isChecked();
		int id = v2.getId();

		if (isChecked) {
			adapter.owner.currentStocks.set(id, true);
		} else if(!isChecked) {
			adapter.owner.currentStocks.set(id, false);
		}

		ChartUtil.onIndicatorCheckChanged(cb);
	}
}
