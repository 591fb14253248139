/*
 * Forwards a list row click to onListItemClick with a null list view; the position is the cursor
 * row that selectItem reads.
 */
package chart.comp;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener2 implements AdapterView.OnItemClickListener {

	final CodeHelperView2 owner;

	ItemClickListener2(CodeHelperView2 owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView parentView, View view,
			int position, long id) {
		owner.onListItemClick(null, view, position, id);
	}
}
