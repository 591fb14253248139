/*
 * On message 101, builds the list of stock codes for the Tech page rows now on screen and hands it
 * to the request manager. The detail code is always included. Long lists, over 10 items, ask the
 * detail view for the visible range. If the range is not ready, the handler retries through
 * listHandler up to twice, 500 ms apart, and then falls back to the whole list. pendingIndex
 * counts these retries across messages and is reset once a range is used.
 */
package com.ss.galaxystock.market.stocks;

import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.market.core.StockDetailView;
import com.ss.galaxystock.market.core.StockListView;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.home.HomeItem;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.Progress;

import java.util.ArrayList;

class TechPageVisibleHandler extends Handler
{
	final TechPage page;
	
	TechPageVisibleHandler(TechPage page)
	{
		this.page = page;
	}
	
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
		default:
			return;
		// Only what == 101 does anything. The request manager must exist and the page must be
		// visible with items, or nothing is sent.
		case 101:
			if (this.page.visible && TechPage.mRequestManager != null)
				if (this.page.pageItems != null && this.page.pageItems.size() > 0) {
					int i = this.page.getPageIndex(this.page.currentPage);
					StockListView localStockListView = (StockListView)this.page.getPageView(i);
					int j = 0;
					// The default range is the whole list, j = 0 to m = size - 1. A list of 10 or
					// fewer items always uses it.
					int m = this.page.pageItems.size() - 1;
	
					int k = this.page.pageItems.size();	
					StockDetailView localStockDetailView = localStockListView.getDetailView();
					Progress localProgress = new Progress();
					int i2 = 0;
					
					DebugLog.debugSocket32(this.page.tag, "size: " + k);
					
					if ((localStockDetailView != null) && (k > 10)) {
						localStockDetailView.onEvent(localProgress);
						// Retry trace: pendingIndex 0 becomes 1 and is re-sent, then 1 becomes 2
						// and is re-sent. On the third failure it resets to 0, and the full range
						// is requested.
						if ((localProgress.count <= 0) || (localProgress.currentIndex < 0) || (localProgress.currentIndex > localProgress.maxIndex)) {
							// Visible range not known yet: retry a couple of times before requesting everything
							if (this.page.pendingIndex < 2) {
								this.page.pendingIndex = (1 + this.page.pendingIndex);
								this.page.listHandler.sendEmptyMessageDelayed(101, 500L);
								// break leaves the switch. No codes are sent until the delayed 101
								// arrives.
								break;
							} else {
								this.page.pendingIndex = 0;
								j = 0;
							}
						}
						else {
							j = localProgress.currentIndex;
							m = localProgress.maxIndex;
							DebugLog.debugSocket32(this.page.tag, "firstVisible: " + j + " ,lastVisible: " + m);	
			
							this.page.pendingIndex = 0;
						}
						
					}
	
					ArrayList localArrayList = new ArrayList();

	
					while(true){
						// Also stops at k, so a maxIndex past the list end cannot index out of
						// range. For example, currentIndex 5 and maxIndex 12 with 30 items send
						// the codes of items 5 to 12, eight entries.
						if(( j <= m) &&  (j < k)){	
							StockData localStockData = (StockData)this.page.pageItems.get(j);
							
							// i2 marks that the detail stock already lies in the visible range, so
							// it is not appended twice.
							if ((i2 == 0) && (this.page.detailCode != null) && (this.page.detailCode.equals(localStockData.getCode()))) {
								i2 = 1;		
							}
								
							HomeItem localHomeItem = new HomeItem();
							localHomeItem.setCode(localStockData.getCode());
							localArrayList.add(localHomeItem);
							j++;
						} else {
							break;
						}
					}
					if ((this.page.detailCode != null) && (i2 == 0)) {
						HomeItem localHomeItem = new HomeItem();
	
						localHomeItem.setCode(this.page.detailCode);
						localArrayList.add(localHomeItem);
					}
	
					// The list is empty only when the range holds no items and there is no detail
					// code. In that case the previous list is kept.
					if (localArrayList.size() > 0){
						TechPage.mRequestManager.setEtcList(localArrayList);
					}
				}
		}
	}
}
