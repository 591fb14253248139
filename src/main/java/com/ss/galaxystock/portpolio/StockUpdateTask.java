package com.ss.galaxystock.portpolio;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

/**
 * 리스트에서 같은 위치의 종목 data가 현재 조회된 종목이라면 data를 갱신하고, 화면에 보이는 위치이면 List adapter rendering 요청
 */
class StockUpdateTask implements Runnable{
private final StockData stock;
final PortpolioListView listView;
private final int position;


	StockUpdateTask (PortpolioListView listView, int index, StockData stock){
		this.listView = listView;
		this.position = index;
		this.stock = stock;
	}


    //run안에 선택된 종목 update TASK
	public void run() {
		
		// The list may have been replaced since this task was queued, so the index is checked
		// again before it is used.
		if (this.listView.items == null || this.listView.items.size() <= position) {
			
			return;
		}
		
		StockData item = this.listView.items.get(position);
		
		// Updates only if the same stock is still at this position; otherwise the stale update is
		// dropped.
		if (item.getCode().equals(stock.getCode())) {
			CommonUtil.updateStockData(item, stock);
		} else {
			return;
		}
		
		if (this.listView.owner == null || this.listView.adapter == null) {
			
			return;
		}
		
		// Rows outside the visible range are redrawn from the updated data when they scroll into
		// view.
		if (position >= this.listView.owner.getFirstVisiblePosition() && position <= this.listView.owner.getLastVisiblePosition()) {
			
			this.listView.adapter.notifyDataSetChanged();
		}
	}
}
