/*
 * Opens the owner's item settings for a tapped row icon, but only when that row is checked in
 * currentStocks, using the icon's view id as the index.
 */
package app.chart.base;

import android.view.View;

class CheckedItemClick implements View.OnClickListener {
	final CheckableListAdapter adapter;

	CheckedItemClick(CheckableListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		boolean isChecked = adapter.owner.currentStocks.get(v.getId());

		if(isChecked) {
			adapter.owner.showItemSetting(v);
		}
	}

}
