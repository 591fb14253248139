/*
 * BaseAdapter for WidgetMyIconListView that caps the list at 50 rows and hands each freshly
 * inflated widget_myicon_item row to the view's bindItemView.
 */
package com.ss.galaxystock.homeMenu;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltevia.mc.activity.R;

public class MyIconListAdapter extends BaseAdapter {

	final WidgetMyIconListView view;
	public MyIconListAdapter(WidgetMyIconListView view) {
		this.view = view;
	}	

	@Override
	public int getCount() {
		int count = 1;
		if (view.items != null) {
			// For example 120 items give 50 rows and 7 give 7; a null list keeps the initial count
			// of 1.
			count = view.items.size() < 50 ? view.items.size() : 50;
		}
		// an empty list still shows one row
		return count != 0 ? count : 1;
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end, such as the single row of an empty list, give null; items must
		// be non-null here.
		return view.items.size() > position ? view.items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d("WidgetMyIconListView", "getView(), pos:" + position + " , view:" + convertView);
		// A new row is inflated on every call; convertView is only logged.
		View itemView = view.inflater.inflate(R.layout.widget_myicon_item, parent, false);
		
		view.bindItemView(position, itemView);
			
		return itemView;
	}
}
