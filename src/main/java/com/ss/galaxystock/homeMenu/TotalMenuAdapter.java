/*
 * Gives one row per row of TotalMenuListView's static homeMenuItems table. The large background
 * shows only on the row equal to the view's selectedIndex, and each row's title image comes from a
 * resource id stored as a string in column 2. getItem and getItemId give null and 0, so callers
 * work by position.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltevia.mc.activity.R;

public class TotalMenuAdapter extends BaseAdapter {

	final TotalMenuListView view;

	public TotalMenuAdapter(TotalMenuListView view) {
		this.view = view;
	}

	public int getCount() {
		return TotalMenuListView.homeMenuItems.length;
	}

	public Object getItem(int pos) {
		return null;
	}

	public long getItemId(int pos) {
		return 0;
	}

	public View getView(int index, View cv, ViewGroup parent) {
		View rootView = cv;
		if (rootView == null) {
			LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(R.layout.total_menu_list_item, parent, false);
		}

		ImageView bigBackground = (ImageView) rootView.findViewById(R.id.img_item_big_bg);
		ImageView img = (ImageView) rootView.findViewById(R.id.img_item_title);
		
		// Both branches set visibility so a recycled row loses an old highlight.
		if (view.selectedIndex == index) {
			bigBackground.setVisibility(View.VISIBLE);
		} else {
			bigBackground.setVisibility(View.GONE);
		}

		// Integer.parseInt throws NumberFormatException if column 2 is not a whole number.
		int resId = Integer.parseInt(TotalMenuListView.homeMenuItems[index][2]);
		img.setBackgroundResource(resId);

		return rootView;
	}
}
