/*
 * Fills MenuSearchListView rows from that view's resultItems list and checkable flag, read again
 * on every call, with text taken from MenuSearchListView's static tables. getItem and getItemId
 * give null and 0, so callers must look rows up in resultItems by position. Each row shows a group
 * header only when the item asks for it, a title and search words from the item's searchCategories
 * entry, and a checkbox only in checkable mode.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

public class MenuSearchAdapter extends BaseAdapter {
	
	final MenuSearchListView view;
	
	public MenuSearchAdapter(MenuSearchListView view) {
		this.view = view;
	}

	public int getCount() {
		// A null result list counts as empty, so the list shows no rows.
		return (view.resultItems == null) ? 0 : view.resultItems.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int index, View cv, ViewGroup parent) {
		View rootView = cv;
		if (rootView == null) {
			LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(R.layout.menu_search_list_item, parent, false);
		}

		//아이템의 항목들에 대한 조작이 필요할때마다 findViewById를 매번 호출하는것보다 
		//아래의 변수등에 기억하고 있으면 성능에서 좋다.
		ImageView icon = (ImageView) rootView.findViewById(R.id.item_icon);
		TextView group = (TextView) rootView.findViewById(R.id.item_group);
		TextView title = (TextView) rootView.findViewById(R.id.item_title);
		TextView words = (TextView) rootView.findViewById(R.id.item_search_words);
		ImageView check = (ImageView) rootView.findViewById(R.id.img_checkbox);
		
		// The index must be inside resultItems, and each element must be a MenuSearchItem or the
		// cast throws.
		MenuSearchItem item = (MenuSearchItem) view.resultItems.get(index);
		if (item.headerVisible) {
			group.setText(MenuSearchListView.homeMenuItems[item.groupIndex][0]);
			group.setVisibility(View.VISIBLE);
		} else {
			// Both branches set visibility because recycled rows would otherwise keep the previous
			// item's header.
			group.setVisibility(View.GONE);
		}
		
		icon.setBackgroundResource(item.iconRes);
		title.setText(MenuSearchListView.searchCategories[item.groupIndex][item.itemIndex][0]);
		// Column 0 of the entry is the title and column 3 the search words.
		words.setText(MenuSearchListView.searchCategories[item.groupIndex][item.itemIndex][3]);
		
		if (view.checkable) {
			check.setVisibility(View.VISIBLE);
			check.setSelected(item.checked);
		} else {
			check.setVisibility(View.GONE);
		}
		
		return rootView;
	}

}
