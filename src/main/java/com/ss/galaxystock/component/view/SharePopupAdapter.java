/*
 * Renders SharePopupMenu's current items as rows of icon and label, reading the menu's items,
 * collapsed flag, inflater and packageManager directly. When the menu is collapsed, the final
 * position is a placeholder that shows fixed text instead of an app entry.
 */
package com.ss.galaxystock.component.view;

import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

class SharePopupAdapter extends BaseAdapter {
	final SharePopupMenu menu;
	
	SharePopupAdapter(SharePopupMenu popup) {
		this.menu = popup;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public int getCount() {
		// Follows whichever list the menu currently holds, so the count grows after expandAll
		// swaps in the full list and notifies the adapter.
		return menu.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = (LinearLayout) menu.inflater.inflate(
        		R.layout.menu_sub_share_item,
        		null
        		);
        
        ImageView itemIcon  = (ImageView) convertView.findViewById(R.id.itemIcon);
        TextView  itemTitle = (TextView) convertView.findViewById(R.id.itemTitle);

        // The first and last rows get distinct top and bottom backgrounds; a single-item list
        // takes the top one because position 0 is checked first.
        if (position == 0)
        	convertView.setBackgroundResource(R.drawable.menu_sub_list_selecter_top);
        else if (position == menu.items.size() - 1)
			convertView.setBackgroundResource(R.drawable.menu_sub_list_selecter_bottom);
		else
			convertView.setBackgroundResource(R.drawable.menu_sub_list_selecter_middle);
        
        // The placeholder slot holds null, so it must be caught here before the ResolveInfo cast
        // below.
        if (menu.collapsed && (position == (menu.items.size() - 1))) {
        	itemTitle.setText("더 보기...");
        	
        } else {
        	ResolveInfo info = (ResolveInfo) menu.items.get(position);
			itemTitle.setText(info.loadLabel(menu.packageManager));
			itemIcon.setImageDrawable(info.loadIcon(menu.packageManager));
        }
        
        return convertView;
	}

}
