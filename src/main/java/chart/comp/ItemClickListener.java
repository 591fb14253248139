/*
 * Passes list clicks on to CodeHelperView.onItemClicked. The ListView argument arrives as null, so
 * handlers cannot rely on it.
 */
package chart.comp;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final CodeHelperView owner;

	ItemClickListener(CodeHelperView holder) {
		this.owner = holder;
	}

	@Override
	public void onItemClick(AdapterView av, View v, int position, long id) {
		this.owner.onItemClicked(null, v, position, id);
	}
}
