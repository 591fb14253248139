/*
 * Sends the data request for the current page once paging has settled. The request state is set
 * back to 0 afterwards.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class ReloadHandler extends Handler {

	final StockPagerActivity owner;
	
	ReloadHandler(StockPagerActivity owner) {

		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		// A message for a page that is no longer current is dropped; what 2 arriving after the
		// user moved to page 3 sends nothing.
		if(msg.what == this.owner.currentPage) {
			
			// Only states 3 and 2 send a request, and both run the same steps; any other state
			// sends nothing.
			if(this.owner.requestState == 3) {
				
				this.owner.pageBuilder.requestData(this.owner.currentPage, (StockListView) this.owner.getPageView(this.owner.currentPage));
				
				this.owner.logMessage("onPageScrollStateChanged :: 네트워크 전송... / " + this.owner.currentPage + " / " + this.owner.requestState);
				// Returning to 0 marks the request as sent; StartHandler waits for state 0 before
				// it drains its buffers. The two log lines show the state before and after.
				this.owner.requestState = 0;
				this.owner.logMessage("onPageScrollStateChanged :: 플리킹 종료... / " + this.owner.currentPage + " / " + this.owner.requestState);
				
			} else if(this.owner.requestState == 2) {

				this.owner.pageBuilder.requestData(this.owner.currentPage, (StockListView) this.owner.getPageView(this.owner.currentPage));
				
				this.owner.logMessage("onPageScrollStateChanged :: 네트워크 전송... / " + this.owner.currentPage + " / " + this.owner.requestState);
				this.owner.requestState = 0;
				this.owner.logMessage("onPageScrollStateChanged :: 플리킹 종료... / " + this.owner.currentPage + " / " + this.owner.requestState);
			}
		}
	}
}
