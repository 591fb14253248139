/*
 * Handles message 101 by gathering the codes of the stock rows currently visible in the page's
 * list and handing them to the request manager shared across pages through setEtcList. It does
 * this only while the page is active and the request manager's hasItems(3) returns false. A row is
 * kept only when its gubun code splits into "1" and "0".
 */
package com.ss.galaxystock.portpolio;

import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.home.HomeItem;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;

class PortpolioHandler extends Handler {
	
	final PortpolioPage page;
	
	PortpolioHandler( PortpolioPage page ) {
		this.page = page;
	}
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);

		// Only message 101 is acted on; any other what value falls through and does nothing.
		switch( msg.what ){			
		case 101:
			
			// 메뉴가 활성화 되어 있다면 갱신
			if( page.isActive && !PortpolioPage.mRequestManager.hasItems( 3 ) ){
				if( page.stockItems != null &&
						page.stockItems.size() > 0 ){
					
					ArrayList<HomeItem> requestCodeList = 
							new ArrayList<HomeItem>();

					if( page.listView != null ){
						int start = page.listView.getFirstVisiblePosition();
						int end = page.listView.getLastVisiblePosition();
						
						// Requires at least two visible rows, so a list showing a single row sends
						// no request.
						if( start < end ){
							for( int i = start; i <= end; ++i ){
								// Visible positions can run past the end of stockItems, so the
								// loop stops there instead of reading out of range.
								if( i >= page.stockItems.size() )
									break;
								
								StockData data = page.stockItems.get( i );
								String first = "";
								String last =  "";
								
								// A one-character gubun is paired with the market text, and a
								// two-character gubun is split into its two characters, so "10"
								// gives first "1" and last "0". Any other length skips the row.
								if( data.getGubun().length() == 1 ){
									
									first = data.getGubun();
									last = data.getMarketText();
									
								} else if( data.getGubun().length() == 2 ){
									
									first = data.getGubun().substring( 0, 1 );
									last = data.getGubun().substring( 1, 2 );
								
								} else continue;
								
								// 구분 코드가 1, 0 인 종목만 요청
								if( first.equals( "1" ) && last.equals( "0" ) ){
									HomeItem item = new HomeItem();
									item.setCode( data.getCode() );
									requestCodeList.add( item );
								}
							}
							
							// An empty list is never passed to setEtcList.
							if( requestCodeList.size() > 0 ){

								boolean ret = PortpolioPage.mRequestManager.setEtcList(
										requestCodeList );

								DebugLog.debugSocket32( page.logTag,
										"ret: " + ret);
							}
						}
					}
				}
			}
			break;
		}		
	}
	
}
