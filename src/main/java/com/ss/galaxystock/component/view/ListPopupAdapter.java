/*
 * Renders the owning ListPopupMenu's items as text rows, reading the owner's item list, inflater
 * and layout flags directly. With the default layout, each row gets a top, middle or bottom
 * background by position. With a custom layout, only the text is set. getItem and getItemId carry
 * no data, so click listeners must work from the row position.
 */
package com.ss.galaxystock.component.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

class ListPopupAdapter extends BaseAdapter {
	final ListPopupMenu owner;
	
	ListPopupAdapter(ListPopupMenu menu) {
		owner = menu;
	}
	
	@Override
	public int getCount() {
		return owner.items.size();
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
		if (!owner.useCustomLayout) { 
			if(convertView == null){
				convertView = (FrameLayout) owner.inflater.inflate(R.layout.menu_sub_item, null);
			}
			TextView txt = (TextView) convertView.findViewById(R.id.tv_item);
			ImageView arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
			
			// A one-item list takes the top background, since position 0 is checked first.
			if (position == 0) {
				convertView.setBackgroundResource(R.drawable.menu_sub_list_selecter_top);
			} else if (position == owner.items.size() - 1) {
				convertView.setBackgroundResource(R.drawable.menu_sub_list_selecter_bottom);
	    	} else {
	    		convertView.setBackgroundResource(R.drawable.menu_sub_list_selecter_middle);
	    	}
			/*** DEFAULT MENU ***/
			if (owner.items != null) {
				txt.setText((CharSequence)owner.items.get(position));
			}
			
		} else {
			if(convertView == null){
				convertView = (FrameLayout) owner.inflater.inflate(owner.layoutRes, null);
			}
			TextView txt = (TextView) convertView.findViewById(R.id.tv_item);
			if (owner.items != null) {
				txt.setText((CharSequence)owner.items.get(position));
			}
		}
	
		return convertView;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Only row 1 can be disabled, and only when the owner's flag is set.
		if (owner.disableSecondItem && position == 1) {
			return false;
		}
		return true;
	}
}
