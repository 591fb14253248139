/*
 * A ListView that holds the market-cap rows, the per-row selection flags and the checkbox mode,
 * and acts as its own click and scroll listener; its adapter reads these fields directly. A full
 * list arrives through setItems and is redrawn either at once or through ListRefreshHandler on the
 * UI thread. A single live quote arrives through setSocketData and is merged on the UI thread by
 * SocketUpdateRunnable. Clicks and scroll states go to the MarketCapListener set by setCallbak,
 * and setContext must supply an Activity before any refresh that switches threads.
 */
package com.ss.galaxystock.market.capitalization;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltevia.mc.db.StockData;

import java.util.ArrayList;

public class MarketCapListView extends ListView 
		implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	
	private final String TAG = MarketCapListView.class.getSimpleName();
	
	/**
	 * Reference to this view, which SocketUpdateRunnable uses to read the visible position range.
	 */
	MarketCapListView self = null;
	ArrayList items = new ArrayList();
	/**
	 * One int per row, 0 for unchecked and 1 for checked. setItems, resetSelection and turning
	 * checkbox mode on re-create it at items.size(), which clears every selection.
	 */
	int[] selectedFlags = null;
	boolean checkBoxVisible = false;
	float scrollRatio = 0;
	Context context;
	MarketCapAdapter adapter;
	
	// 목록 갱신을 UI 스레드에서 수행합니다
	private Handler refreshHandler = new ListRefreshHandler(this);
	
	MarketCapListener callback;
	
	
	public MarketCapListView(Context context) {
		super(context);
		self = this;
		adapter = new MarketCapAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
		setOnScrollListener(this);
	}
	
	public MarketCapListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		self = this;
		adapter = new MarketCapAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
		setOnScrollListener(this);
	}
	
	public void resetSelection() {
		selectedFlags = new int[items.size()];
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * A null list is ignored and the current items stay. The list object itself is stored, not
	 * copied, so the caller and the adapter share it. Passing true redraws on the calling thread;
	 * passing false queues a message so the redraw runs on the Activity's UI thread.
	 */
	public void setItems(ArrayList list, boolean userStrongRefresh) {
		if (list != null) {
			items = list;
			selectedFlags = new int[items.size()];
			if (userStrongRefresh) {
				adapter.notifyDataSetChanged();
			} else {
				refreshHandler.sendMessage(refreshHandler.obtainMessage(0));
			}
		}
	}
	
	public void scrollToTop() {
		clearFocus();
		post(new ScrollToTopRunnable(this));
	}
	
	public int[] getSelectedInfo() {
		return selectedFlags;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (callback != null) {
			if (checkBoxVisible) {
				// Flags flip only in checkbox mode, and the adapter is notified before the
				// callback, so a listener that counts the checked rows sees the new value.
				if (selectedFlags[position] == 0) selectedFlags[position] = 1;
				else selectedFlags[position] =0;
				adapter.notifyDataSetChanged();
			}
			callback.onItemClicked(position);
		}
		setItemChecked(position, true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle and touch scrolling reach the callback; a fling reports nothing itself and is
		// followed by an idle state when it stops.
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			callback.onScrollIdle();
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			callback.onScrollStarted();
			break;
		case SCROLL_STATE_FLING:
			break;
		}
	}

	public void setCallbak(MarketCapListener callbacks) {
		callback = callbacks;
	}

	public void setCheckBoxVisibility(boolean show) {
		checkBoxVisible = show;
		// Turning checkboxes on starts with nothing selected; turning them off keeps the old
		// flags.
		if (checkBoxVisible) selectedFlags = new int[items.size()];
		adapter.notifyDataSetChanged();
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setSocketData(StockData data) {
		if (data == null) {
			return;
		}
		
		if (items == null) {
			return;
		}			

		boolean serviceTarget = false;
		int m = items.size();
		int i;
		
		// A linear search by stock code; i stops at the first match, so if codes repeat only the
		// first such row is updated.
		for (i=0; i<m; i++) {
			if (data.getCode().equals(((StockData)items.get(i)).getCode())) {
				serviceTarget = true;
				break;
			}
		}
		// The index is found here but applied later on the UI thread, where SocketUpdateRunnable
		// checks it again against the items present at that time.
		if (serviceTarget) {
			((Activity)context).runOnUiThread(new SocketUpdateRunnable(this, i, data));
		}
	}

	public void setindex(int findIndex) {
		setItemChecked(findIndex, true);
	}

}
