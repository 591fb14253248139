/*
 * A list of exchange rows drawn by ExchangeListAdapter, which is given this view. setdata stores a
 * non-null ListDataSet in the public listData field and sends message 0 to ExchangeHandler, which
 * also holds this view, so the update is handled later through the handler rather than inside the
 * call. A tap checks the tapped row and notifies the StringCallback.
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

public class ExchangeListView extends ListView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {	
	private StringCallback callback;
	
	public ListDataSet listData;
	
	ExchangeListAdapter adapter;
	
	float scrollPosition = 0;
	
	//핸들러
	private Handler handler= new ExchangeHandler(this);
	
	int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
	
	public ExchangeListView(Context context) {
		super(context);
		
		adapter = new ExchangeListAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
		setOnScrollListener(this);
	}

	public ExchangeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		adapter = new ExchangeListAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);

		// The XML constructor alone removes the row dividers; the code-only constructor keeps the
		// default ones.
		setDivider(null);
		setDividerHeight(0);
		
		setOnScrollListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if(callback != null) {
			// The callback always gets the same fixed string, whatever row was tapped, and it runs
			// before the row is checked.
			callback.onSelect("aaaaaaaaaaaaaaaaaaaa");
		}
		setItemChecked(position, true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// SCROLL_STATE_TOUCH_SCROLL is not matched, so during a finger drag scrollState keeps its
		// previous value.
		switch(scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			this.scrollState = OnScrollListener.SCROLL_STATE_IDLE;
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			this.scrollState = OnScrollListener.SCROLL_STATE_FLING;
			break;
		}
	}

	public void setCallbak(StringCallback callback) {
		this.callback = callback;
	}
	
	public void setdata(ListDataSet data){
		// A null argument is ignored, so the previous data and the display stay as they were.
		if(data != null) {
			this.listData = data; 
			handler.sendMessage(handler.obtainMessage(0));
		}
	}
}
