/*
 * Drains the owner's two buffers into the database, one entry per message, and keeps itself
 * running by re-posting what 0. stockItemList entries are written before itemInfoList entries.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ListDataSet;

class StartHandler extends Handler {
	
	final StockPagerActivity owner;
	
	StartHandler(StockPagerActivity owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		// Entries are written only when requestState is 0 and pendingOps is 0. Otherwise, or when
		// both buffers are empty, the handler checks again after 500 ms.
		if(this.owner.requestState == 0 && this.owner.pendingOps == 0) {
			
			// stockItemList is emptied completely before any itemInfoList entry is written.
			if(this.owner.stockItemList.size() > 0) {
				
				try {					
					final ListDataSet buf = (ListDataSet) this.owner.stockItemList.get(0);
					this.owner.database.addItem(buf);
					
					this.owner.logMessage("updateBufferHandler :: list size = " + buf.getRecords().size());
					// The head entry is removed whether or not addItem succeeds, so a failing
					// entry cannot hold up the rest.
					this.owner.stockItemList.remove(0);
				} catch(Exception e) {
					e.printStackTrace();
					this.owner.stockItemList.remove(0);
				}
				
				// After each entry the next message is sent with no delay. Three buffered entries
				// take three quick passes before the handler drops back to 500 ms polling.
				this.owner.startHandler.sendEmptyMessage(0);
				return;
				
			} else if(this.owner.itemInfoList.size() > 0) {
				
				try {					
					final ChartData buf = (ChartData) this.owner.itemInfoList.get(0);
					this.owner.database.addItem(buf);
					
					this.owner.logMessage("updateBufferHandler :: " + buf.getText12() + " " + buf.getText25());
					this.owner.itemInfoList.remove(0);
				} catch(Exception e) {
					e.printStackTrace();
					this.owner.itemInfoList.remove(0);
				}
				
				this.owner.startHandler.sendEmptyMessage(0);
				return;
			}
		}

		this.owner.startHandler.sendEmptyMessageDelayed(0, 500);
	}
}
