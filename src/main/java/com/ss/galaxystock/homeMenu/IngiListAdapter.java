/*
 * BaseAdapter for WidgetIngiListView that shows at most three rows from view.items, inflating a
 * new widget_ingi_item row for each position and letting the view's bindItemView fill it.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltevia.mc.activity.R;

public class IngiListAdapter extends BaseAdapter {

	final WidgetIngiListView view;
	public IngiListAdapter(WidgetIngiListView view) {
		this.view = view;
	}

	@Override
	public int getCount() {
		// Fewer than three items gives that count, e.g. two items give two rows; a null items list
		// still reports three rows.
		if (view.items != null && view.items.size() < 3) return view.items.size();
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {			
		LayoutInflater inflater = (LayoutInflater)view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.widget_ingi_item, parent, false);
		
		view.bindItemView(position, itemView);
			
		return itemView;
	}

}
