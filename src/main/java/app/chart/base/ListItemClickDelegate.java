/*
 * Forwards each list item click unchanged to IndicatorView.onItemClick, the same handler that grid
 * clicks reach.
 */
package app.chart.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ListItemClickDelegate implements OnItemClickListener {
	
	final IndicatorView owner;
	ListItemClickDelegate(IndicatorView owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		owner.onItemClick(parent, view, position, id);
	}
}
