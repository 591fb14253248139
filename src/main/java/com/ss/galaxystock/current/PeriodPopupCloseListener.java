/*
 * Receives the period popup's closing position and turns it into a chart type. The chart is
 * reloaded only when that type differs from the current one, and position -1 is ignored.
 */
package com.ss.galaxystock.current;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class PeriodPopupCloseListener implements PopupCloseListener {
	final PeriodMenuItemClickListener parentListener;
	PeriodPopupCloseListener(PeriodMenuItemClickListener parentListener){
		this.parentListener = parentListener;
	}
	@Override
	public void onCustomPopupClose(int type, int position) {
		if(position!=-1){
			// maps the list position back to the chart type
			int realType = position;
			if(position == 1){
				realType = 11;
			}else if(position > 1){
				// For example, position 4 gives chartType 3 and position 1 gives 11, which inverts
				// the forward mapping in PeriodMenuItemClickListener.
				realType--;
			}
			if(parentListener.page.chartType != realType){
				parentListener.page.chartType = realType;
				parentListener.page.reloadChart();
			}
		}
	}
}
