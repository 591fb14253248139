/*
 * A container that passes data on to its list and detail children: chart data and detail data go
 * to ExchangeDetailView, and list data goes to ExchangeListView. Both child fields must be
 * assigned before these setters are called, because they are used without null checks.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ResponseBuffer;

public class ExchangeView extends LinearLayout {

	ExchangeListView listView;
	ExchangeDetailView detailView;
	
	ResponseBuffer chartData;
	ChartData detailData;
	
	ListDataSet listData;
	
	int itemIndex;
	
	public ExchangeView(Context context) {
		super(context);
	}

	public ExchangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setChartData(ResponseBuffer responseBuffer) {
		chartData = responseBuffer;
		detailView.setChartData(chartData);
	}
	
	public void setDetailData(ChartData data) {
		detailData = data;
		detailView.setDetailData(detailData);
	}
	
	public void setListData(ListDataSet data){
		listData = data;
		listView.setdata(listData);
	}

	public void setitemindex(int index){
		itemIndex = index;
	}
	
	/**
	 * This method has an empty body, so calling it changes nothing.
	 */
	public void setlistintemfoces(int index){
	}
	
}
