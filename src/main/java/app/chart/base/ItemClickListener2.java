/*
 * Forwards list item clicks to the owning ChartLoadView's onItemSelected with the clicked row,
 * position and id.
 */
package app.chart.base;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener2 implements AdapterView.OnItemClickListener 
{
	
	final ChartLoadView owner;
	
	ItemClickListener2(ChartLoadView owner)
	{
		this.owner =owner;
	}
	
	@Override
	public void onItemClick(AdapterView a, View v, int position, long id) 
	{
		// Null is passed in place of the AdapterView, so onItemSelected must not rely on it.
		owner.onItemSelected(null, v, position, id);

	}

}
