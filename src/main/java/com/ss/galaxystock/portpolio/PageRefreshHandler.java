/*
 * On message 101, gathers the codes of the rows now visible in a Korea30Page's list and passes
 * them to setEtcList on the page's static request manager. It acts only while the page is active
 * and the manager reports no items for 3. Only rows whose gubun and market resolve to "1" and "0"
 * are sent. Any other message is ignored.
 */
package com.ss.galaxystock.portpolio;

import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.home.HomeItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;

class PageRefreshHandler extends Handler {
	
	final Korea30Page page;
	
	PageRefreshHandler(Korea30Page page) {
		super();
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
			case 101: {
				
				
				if (page.isActive == true &&
					false == Korea30Page.mRequestManager.hasItems(3)) {
					if (page.stockList != null && page.stockList.size() > 0) {
						
						ArrayList<HomeItem> sendList = new ArrayList<HomeItem>();
						
						if (page.portpolioList != null) {
							
							int firstPosition = page.portpolioList.getFirstVisiblePosition();
							int lastPosition = page.portpolioList.getLastVisiblePosition();
							
							// The check is strict, so when one row fills the screen (first equals
							// last) nothing is sent.
							if (firstPosition < lastPosition) {
								
								for (int i = firstPosition; i <= lastPosition; i++) {
									// Visible positions can run past the end of stockList, so the
									// loop stops there.
									if (i >= page.stockList.size())
										break;
	
									StockData item = page.stockList.get(i);
	
									String gubun = null, market = null;
									// With a one-character gubun, the market comes from
									// getMarketText. A two-character gubun splits into gubun and
									// market, so "10" gives "1" and "0". Rows with any other
									// length are skipped.
									if (item.getGubun().length() == 1) {
										gubun = item.getGubun();
										market = item.getMarketText();
									} else if (item.getGubun().length() == 2) {
										gubun = item.getGubun().substring(0, 1);
										market = item.getGubun().substring(1, 2);
									} else
										continue;
									
									if (gubun.equals("1") && market.equals("0")) {
										HomeItem homeItem = new HomeItem();
										homeItem.setCode(item.getCode());
										sendList.add(homeItem);
									}
								}
								
								// An empty result leaves the manager's list as it was.
								if (sendList.size() > 0) {
									boolean ret = false;
									ret = Korea30Page.mRequestManager.setEtcList(sendList);
									
									DebugLog.debugTagged(page.TAG, "ret: " + ret);
								}
							}
						}
					}
				}
			} break;
	
		default:
			break;
		
		}
	}
}
