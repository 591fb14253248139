/*
 * Forwards each grid item click unchanged to IndicatorView.onItemClick, so grid clicks and list
 * clicks reach the same handler.
 */
package app.chart.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class GridItemClickDelegate implements OnItemClickListener {
	
	final IndicatorView owner;
	GridItemClickDelegate(IndicatorView owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		owner.onItemClick(parent, view, position, id);
	}
}
