/*
 * A ListView of menu categories whose adapter is built around this view. selectedIndex holds the
 * tapped row; TotalMenuLayout sets it at init and reads it when reporting sub-menu taps.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

public class TotalMenuListView extends ListView implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, HomeMenuConstants {
	Context context;
	public int selectedIndex = 0;
	TotalMenuAdapter adapter = new TotalMenuAdapter(this);
	private MenuIndexListener listener;

	public TotalMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setAdapter(adapter);
		this.setOnItemClickListener(this);
		this.setOnScrollListener(this);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setCallbak(MenuIndexListener listener) {
		this.listener = listener;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// selectedIndex is updated before the adapter refresh and the listener call, so both see
		// the new selection.
		selectedIndex = position;
		adapter.notifyDataSetChanged();
		if (listener != null)
			listener.onPageChanged(position);
		setItemChecked(position, true);
	}

	/**
	 * Scroll positions are ignored.
	 */
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		switch (arg1) {
		case 0:
			break;
		}
	}
}
