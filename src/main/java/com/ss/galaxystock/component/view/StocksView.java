/*
 * A container that keeps the latest chart, detail and list data and passes each on to a child
 * view. Chart data and detail data go to detailView, and list data goes to listView. The setters
 * call those children directly, so both must be non-null by then.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ResponseBuffer;

public class StocksView extends LinearLayout{
	
	ChartData detailData; 
	ResponseBuffer chartData ;
	ListDataSet listData;

	StocksListView listView;
	StocksDetailView detailView;
	int itemIndex;

	public StocksView(Context context) {
		super(context);
	}

	public StocksView(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}

	public void setChartData(ResponseBuffer data) {
		chartData = data;
		detailView.setChartData(chartData);
	}

	public void setDetailData(ChartData data) {
		detailData = data;
		detailView.setDetailData(detailData);
	}

	public void setListData(ListDataSet data) {
		listData = data;
		listView.setdata(listData);
	}
	
	public void setitemindex(int data) {
		itemIndex = data;
	}	

	public void setlistintemfoces(int itemIndex2) {
	}	
	
}
