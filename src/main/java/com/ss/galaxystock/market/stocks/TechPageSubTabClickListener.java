/*
 * Handles a pick in the secondary combo of the Tech page. For positions 0 to 6 it posts the page's
 * progress task and stores the index in secondTabIndex. It then relabels the current list from
 * titles1, marks the page as loading, requests data and scrolls the list to the top.
 */
package com.ss.galaxystock.market.stocks;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.market.core.StockListView;

class TechPageSubTabClickListener implements AdapterView.OnItemClickListener
{
	final TechPage page;
	
	TechPageSubTabClickListener(TechPage page)
	{
		this.page = page;
	}
	
	public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		switch (paramInt)
		{
		// Positions above 6 skip the reload but still close the combo.
		default:
			break;
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			try
			{
				// Posting to a new Handler queues pgTask on this thread's looper, so it runs after
				// this click callback returns.
				new Handler().post(page.pgTask);
				page.secondTabIndex = paramInt;
				StockListView localStockListView = (StockListView)page.getPageView(page.getCurrentIndex());
				// titles1 must have an entry at every index 0 to 6, or get throws. The catch then
				// skips the reload and only the dismiss runs.
				localStockListView.setDetailItem(page.secondTabIndex, (String)page.titles1.get(page.secondTabIndex));
				page.isLoading = true;
				page.requestData(page.getCurrentIndex(), localStockListView);
				localStockListView.resetPosition();
			} catch (Exception localException) {
				break;
            }
		}
		
		page.comboSecondary.dismiss();
	}
}
