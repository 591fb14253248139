/*
 * A LinearLayout that holds the chart response buffer and the detail chart data given by its
 * owner, plus section layouts whose visibility can be set one at a time. Both constructors keep
 * the context and obtain a LayoutInflater from it. The data setters only store their arguments.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ResponseBuffer;

public class ExchangeDetailView extends LinearLayout {
	Context context;
	LayoutInflater inflater;
	
	ResponseBuffer chartData;
	ChartData detailData;
	
	/**
	 * These section layouts must be assigned before any visibility setter below is called, since
	 * each setter dereferences its layout without a null check.
	 */
	LinearLayout siseLayout;
	LinearLayout chugaLayout;
	LinearLayout twojajaLayout;
	LinearLayout memoLayout;
	LinearLayout newsLayout;
	
	public ExchangeDetailView(Context context) {
		super(context);
		
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}

	public ExchangeDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setChartData(ResponseBuffer responseBuffer) {
		chartData = responseBuffer;
	}
	
	public void setDetailData(ChartData data) {
		detailData = data;
	}
	
	/**
	 * type goes straight to setVisibility, so it should be View.VISIBLE, View.INVISIBLE or
	 * View.GONE.
	 */
	public void set_Layout_chuga_Visivility(int type){
		chugaLayout.setVisibility(type);
	}
	
	public void set_Layout_memo_Visivility(int type){
		memoLayout.setVisibility(type);
	}
	
	public void set_Layout_news_Visivility(int type){
		newsLayout.setVisibility(type);
	}
	
	public void set_Layout_sise_Visibility(int type){
		siseLayout.setVisibility(type);
	}

	public void set_Layout_twojaja_Visivility(int type){
		twojajaLayout.setVisibility(type);
	}
	
}
