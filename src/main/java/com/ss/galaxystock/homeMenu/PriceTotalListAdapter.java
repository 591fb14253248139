/*
 * BaseAdapter for WidgetPriceTotalListView that shows at most three rows from view.items,
 * inflating a new widget_pricetotal_item row for each position and letting the view's bindItemView
 * fill it.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltevia.mc.activity.R;

public class PriceTotalListAdapter extends BaseAdapter {

	final WidgetPriceTotalListView view;
	public PriceTotalListAdapter(WidgetPriceTotalListView view) {
		this.view = view;
	}
	
	@Override
	public int getCount() {
		// Fewer than three items gives that count, e.g. one item gives one row; a null items list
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
		View itemView = inflater.inflate(R.layout.widget_pricetotal_item, parent, false);
		
		view.bindItemView(position, itemView);
		
			
		return itemView;
	}

}
