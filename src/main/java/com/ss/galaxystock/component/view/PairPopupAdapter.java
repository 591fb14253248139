/*
 * Adapts the two-column rows built by PairPopupMenu to a list, where each list position is one
 * array of two ResolveInfo entries. Each cell shows its entry's label and icon, loaded through the
 * menu's package manager. The adapter reads the menu's rows, inflater, packageManager and
 * itemClickListener fields directly, so the menu must set them before the list draws. Both cell
 * buttons share the menu's click listener, and each carries a tag holding the flat index of its
 * entry in the original item list.
 */
package com.ss.galaxystock.component.view;

import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

class PairPopupAdapter extends BaseAdapter {
	final PairPopupMenu popup;
	
	PairPopupAdapter(PairPopupMenu popup) {
		this.popup = popup;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public int getCount() {
		// There is one position per row, so five items give three positions.
		return popup.rows.size();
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
		// A recycled view is reused as is, which is why every cell's visibility is set explicitly
		// below, so no state from an earlier row leaks through.
		if (convertView == null)
			convertView = (LinearLayout) popup.inflater.inflate(
        		R.layout.menu_popup_item,
        		null
        		);

        // Row data
        ResolveInfo[] row = (ResolveInfo[]) popup.rows.get(position);
        
        // column 1
        ImageView icon0 = (ImageView) convertView.findViewById(R.id.iv_icon_0);
        TextView  tv0   = (TextView)  convertView.findViewById(R.id.tv_item_0);
        Button    btn0  = (Button)    convertView.findViewById(R.id.btn_item_0);
        
        // An empty slot hides its whole cell instead of keeping whatever a recycled view last
        // showed.
        if (row[0] == null) {
        	tv0.setVisibility(View.GONE);
        	icon0.setVisibility(View.GONE);
        	btn0.setVisibility(View.GONE);
        	
        } else {
        	tv0.setVisibility(View.VISIBLE);
        	icon0.setVisibility(View.VISIBLE);
        	btn0.setVisibility(View.VISIBLE);
        	
        	tv0.setText(row[0].loadLabel(popup.packageManager));
        	icon0.setBackground(row[0].loadIcon(popup.packageManager));
        	// The tag is the entry's index in the flat item list, so row position 3 tags its first
        	// button with 6.
        	btn0.setTag(position * 2);
        	btn0.setOnClickListener(popup.itemClickListener);
        }
        
        // column 2
        ImageView icon1 = (ImageView) convertView.findViewById(R.id.iv_icon_1);
        TextView  tv1   = (TextView)  convertView.findViewById(R.id.tv_item_1);
        Button    btn1  = (Button)    convertView.findViewById(R.id.btn_item_1);
        
        // As PairPopupMenu builds the rows, only the last row of an odd-length list has a null
        // second slot.
        if (row[1] == null) {
        	tv1.setVisibility(View.GONE);
        	icon1.setVisibility(View.GONE);
        	btn1.setVisibility(View.GONE);
        	
        } else {
        	tv1.setVisibility(View.VISIBLE);
        	icon1.setVisibility(View.VISIBLE);
        	btn1.setVisibility(View.VISIBLE);
        	
        	tv1.setText(row[1].loadLabel(popup.packageManager));
        	icon1.setBackground(row[1].loadIcon(popup.packageManager));
        	// The second column's tag is one past the first, so row position 3 gives 7.
        	btn1.setTag(position * 2 + 1);
        	btn1.setOnClickListener(popup.itemClickListener);
        }
        
        return convertView;
	}

}
