/*
 * A LinearLayout that stores the chart data and detail data handed in by its owner, and exposes
 * visibility setters for five child layouts. The constructors only keep the context and a
 * LayoutInflater, and the two data setters only store their argument.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ResponseBuffer;

public class StocksDetailView extends LinearLayout {
	
	Context context;
	LayoutInflater inflater;
	LinearLayout siseLayout ;
	LinearLayout twojajaLayout ;
	LinearLayout chugaLayout;
	LinearLayout newsLayout ;
	LinearLayout memoLayout;
	ChartData detailData;
	ResponseBuffer chartData ;
	
	
	
	public StocksDetailView(Context context) {
		super(context);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public StocksDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}

	public void setChartData(ResponseBuffer data) {
		chartData = data;
	}

	public void setDetailData(ChartData data) {
		detailData = data;
	}

	/**
	 * Each visibility setter forwards to its layout field, so that field must be assigned before
	 * the setter is called, or a NullPointerException follows.
	 */
	public void set_Layout_sise_Visibility(int visibility) {
		this.siseLayout.setVisibility(visibility);
	}

	public void set_Layout_twojaja_Visivility(int visibility) {
		this.twojajaLayout.setVisibility(visibility);
	}
	
	public void set_Layout_chuga_Visivility(int visibility) {
		this.chugaLayout.setVisibility(visibility);
	}
	
	public void set_Layout_news_Visivility(int visibility) {
		this.newsLayout.setVisibility(visibility);
	}
	
	public void set_Layout_memo_Visivility(int visibility) {
		this.memoLayout.setVisibility(visibility);
	}
	
}
