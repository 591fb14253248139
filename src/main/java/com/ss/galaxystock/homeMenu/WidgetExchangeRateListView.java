/*
 * Shows a list of exchange rates whose adapter is built around this view, and forwards row taps to
 * an ExchangeRateClickCallback. setData stores the new list in the data field and sends message 0
 * to the view's handler instead of refreshing the adapter directly.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class WidgetExchangeRateListView extends ListView implements AdapterView.OnItemClickListener {
	final String tag = "WidgetExchangeRateListView";
	final int itemLimit = 2;
	ExchangeRateClickCallback callbacks = null;
	Context context = null;
	private WidgetExchangeRateListView listView = null;
	ExchangeRateListAdapter adapter = null;

	ArrayList itemList = null;
	ArrayList data = null;

	private Handler handler = new ExchangeRateHandler(this);

	public WidgetExchangeRateListView(Context context) {
		super(context);

		listView = this;
		adapter = new ExchangeRateListAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	public WidgetExchangeRateListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		listView = this;
		adapter = new ExchangeRateListAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	public void setData(ArrayList data) {
		// The reference is stored before the message is sent, so the list is already in place when
		// the handler runs; a null list is stored as given.
		this.data = data;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Called without a null check, so setCallbacks must have run before any row is tapped.
		callbacks.onExchangeRateItemClick(view, position, id);
	}

	public void setCallbacks(ExchangeRateClickCallback callbacks) {
		this.callbacks = callbacks;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
