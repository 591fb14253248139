/*
 * Shows a sub-menu list whose adapter is built around this view, so the adapter can read the items
 * field that setdata fills. A row tap first reports its position to the registered
 * MenuChangeListener and then marks that row checked. Scrolling is listened to but changes
 * nothing.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class TotalMenuSubListView extends ListView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, HomeMenuConstants {
	Context context = null;
	/**
	 * Created with this view as a field initializer, so it already exists when the constructor
	 * passes it to setAdapter.
	 */
	TotalMenuSubListAdapter adapter = new TotalMenuSubListAdapter(this);
	ArrayList items;

	public TotalMenuSubListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setAdapter(adapter);
		setOnItemClickListener(this);
		setOnScrollListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The listener is optional; with none set, the tap still checks the row.
		if (callback != null)
			callback.onLevelChanged(position);

		setItemChecked(position, true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_FLING :
				break;

			case OnScrollListener.SCROLL_STATE_IDLE :
				// 화면이 멈춤
				break;

			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL :
				break;
		}
	}

	private MenuChangeListener callback;

	public void setCallbak(MenuChangeListener callback) {
		this.callback = callback;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setdata(ArrayList data) {
		// A null list is ignored and the previous items stay shown; otherwise the reference is
		// kept as given and the adapter is told to redraw.
		if (data != null) {
			items = data;
			adapter.notifyDataSetChanged();
		}
	}

}
