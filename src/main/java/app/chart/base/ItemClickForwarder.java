/*
 * Passes list item clicks unchanged to the fragment's onListItemClick, with the same parent, view,
 * position and id.
 */
package app.chart.base;

import android.view.View;
import android.widget.AdapterView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {
	final ChartFragment listener;

	ItemClickForwarder(ChartFragment listener) {
		this.listener = listener;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		listener.onListItemClick(parent, view, position, id);
	}
}
