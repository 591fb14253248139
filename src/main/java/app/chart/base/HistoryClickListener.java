/*
 * Routes a click on a history button to HistoryView.onItemSelected, passing the button so its id
 * can index the stored item.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;

class HistoryClickListener implements OnClickListener
{
	final HistoryView owner;
	HistoryClickListener(HistoryView owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		this.owner.onItemSelected(v);
	}
}
