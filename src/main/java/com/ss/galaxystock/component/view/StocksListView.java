/*
 * A ListView of stocks backed by StocksListAdapter. setdata stores a non-null ListDataSet and
 * sends message 0 to a StocksRefreshHandler, so the redraw happens when that message is handled
 * rather than during the call. An item tap reports a string to the TextSelectListener, if one is
 * set, and marks the row checked. Scroll state is tracked for idle and fling only.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltevia.mc.chart.ListDataSet;

public class StocksListView extends ListView  implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	float pendingOffset = 0.0f;
	public ListDataSet listData;
	StocksListAdapter adapter;
	private Handler handler = new StocksRefreshHandler(this);
	int scrollState = 0; //스크롤 상태
	private TextSelectListener callback;

	public StocksListView(Context context, AttributeSet attrs) {  
		super(context, attrs);
		adapter = new StocksListAdapter(this);
		this.setAdapter(adapter);
		this.setOnItemClickListener(this);
		// Dividers are removed only in the XML constructor.
		setDivider(null);
		setDividerHeight(0);
		this.setOnScrollListener(this);
	}
	
	public StocksListView(Context context) {
		super(context);
		adapter = new StocksListAdapter(this);
		this.setAdapter(adapter);
		this.setOnItemClickListener(this);
		this.setOnScrollListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String str = "aaaaaaaaaaaaaaaaaaaa";
		if (callback != null) {
			callback.onTextSelected(str);
		}
		this.setItemChecked(position, true);
	}



	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// Touch scrolling falls to the default case and leaves scrollState unchanged, so a touch
		// scroll that follows a fling still reads as fling.
		switch (state) {
		case SCROLL_STATE_IDLE:
			scrollState = OnScrollListener.SCROLL_STATE_IDLE;
			break;
		case SCROLL_STATE_FLING:
			scrollState = OnScrollListener.SCROLL_STATE_FLING;
			break;
		default:
			break;
		}
	}

	

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	public void setCallbak(TextSelectListener callback) { this.callback = callback;}

	public void setdata(ListDataSet data) {
		if (data != null) {
			this.listData = data;
			handler.sendMessage(handler.obtainMessage(0));
		}
	}
}
