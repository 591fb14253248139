/*
 * Turns a sort choice into a new list request. Message codes 0 to 3 set the page's sortType to the
 * same digit, and any other code falls back to "0".
 */
package com.ss.galaxystock.market.capitalization;

import android.os.Handler;
import android.os.Message;

class SortHandler extends Handler {
    final MarketCapPage page;
    
    SortHandler(final MarketCapPage page) {
        this.page = page;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: {
            	page.sortType = "0";
                break;
            }
            case 1: {
            	page.sortType = "1";
                break;
            }
            case 2: {
            	this.page.sortType = "2";
                break;
            }
            case 3: {
            	this.page.sortType = "3";
                break;
            }
            default: {
            	this.page.sortType = "0";
                break;
            }
        }
        // The request keeps the current first-of-all choice, so only the sort order changes.
        if (this.page.firstOfAllButton.isSelected()) {
        	this.page.requestStockList(true);
        }
        else {
        	this.page.requestStockList(false);
        }
    }
}
