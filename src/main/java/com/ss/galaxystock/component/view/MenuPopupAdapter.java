/*
 * Renders MenuPopup's items as text rows, reading the owner's items, inflater and layout choice
 * directly. On the built-in row layout, each row gets a top, middle or bottom background by
 * position. An arrow icon shows only on the row whose text equals one fixed label. On the caller's
 * layout, only the text is set. getItem and getItemId carry no data, so listeners must use the row
 * position.
 */
package com.ss.galaxystock.component.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

class MenuPopupAdapter extends BaseAdapter {
	final MenuPopup owner;
	
	MenuPopupAdapter(MenuPopup menu) {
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
		if (!owner.useAltLayout) { 
			if(convertView == null){
				convertView = (FrameLayout) owner.inflater.inflate(R.layout.menu_sub_item_daytrading, null);
			}
			TextView txt = (TextView) convertView.findViewById(R.id.tv_item);
			ImageView arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
			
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
				// The arrow's visibility is set on every bind, so recycled rows never keep a stale
				// arrow.
				if(String.valueOf(owner.items.get(position)).equals("정렬")) 
				 arrow.setVisibility(View.VISIBLE);
				else
					 arrow.setVisibility(View.INVISIBLE);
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
}
