/*
 * Handles a tap on one popup list row by writing that row's value into the first or second text
 * field of the panel. It then closes and clears the popup and refreshes the panel list and the
 * chart data.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;

import app.chart.util.ChartUtil;

class ItemClickListener implements OnClickListener
{
	final ListItemAdapter adapter;
	private final int position;

	ItemClickListener(ListItemAdapter owner, int position)
	{
		this.adapter = owner;
		this.position = position;
	}

	public void onClick(View view)
	{
		// The adapter's container tells which field the popup was opened for; any container other
		// than firstLayout goes to the second field.
		if (adapter.container == adapter.panel.firstLayout)
		{
			adapter.panel.firstText.setText(String.valueOf(adapter.items.get(position)));
		}
		else
		{
			adapter.panel.secondText.setText(String.valueOf(adapter.items.get(position)));
		}

		// 팝업창을 감춘다.
		adapter.panel.popup.dismiss();
		adapter.panel.popup = null;
		adapter.panel.popupLayout.removeAllViews();

		adapter.panel.updateList();

		ChartUtil.chartData.refresh();
	}
}
