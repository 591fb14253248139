/*
 * Grid adapter for the watch-list popup. It reads the owner's parallel lists (groups, member
 * stocks and pending check states) and builds one cell per group, plus a trailing add cell while
 * fewer than 20 groups exist.
 */
package com.ss.galaxystock.component.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;

import java.util.ArrayList;

class WatchListAdapter extends BaseAdapter {

	final WatchListManagePopup owner;
	/**
	 * Each getView call appends the view it builds. getItem reads this list by index, in build
	 * order.
	 */
	ArrayList views = new ArrayList();

	public WatchListAdapter(WatchListManagePopup owner) {
		super();

		this.owner = owner;

	}

	/**
	 * Also updates owner.isFull as a side effect. With 19 groups the count is 20 (19 rows plus the
	 * add cell); with 20 groups it is 20, and isFull is true.
	 */
	public int getCount() {
		int size = owner.groups.size();
		if (size < 20) {
			owner.isFull = false;
			size++;
		} else {
			owner.isFull = true;
		}

		return size;
	}

	public Object getItem(int position) {

		return views.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View v = null;

		// Positions below the group count are group rows. When the list is full, every position is
		// a group row.
		if (position < owner.groups.size() || owner.isFull) {
			v = new RelativeLayout(owner.context);
			v = (RelativeLayout) owner.inflater.inflate(R.layout.watch_llist_management_popup_item, null);

			TextView title = (TextView) v.findViewById(R.id.tv_wlm_title);
			TextView count = (TextView) v.findViewById(R.id.tv_wlm_cnt);
			CheckBox cb = (CheckBox) v.findViewById(R.id.cb_check);

			title.setText(((GroupItem) owner.groups.get(position)).getGroupName());
			// The group code is shown as the numerator of a count out of 50.
			count.setText(((GroupItem) owner.groups.get(position)).getGroupCode() + "/50");
			cb.setChecked((Boolean) owner.checkStates.get(position));

			// Checks whether the stock is already a member of this group.
			boolean find = false;
			ArrayList data = (ArrayList) owner.itemsPerGroup.get(position);

			for (int i = 0; i < data.size(); i++) {
				StockData ssItemData = (StockData) data.get(i);
				if (ssItemData.getStockText().equals(owner.stockCode)) {
					find = true;
				}
			}

			// The shown count reflects the pending choice. Example: with code "12", unchecked but
			// already a member, the cell shows "11/50"; checked but not yet a member, it shows
			// "13/50".
			boolean checked = (Boolean) owner.checkStates.get(position);
			if (find) {
				if (checked == true) {
					count.setText(((GroupItem) owner.groups.get(position)).getGroupCode() + "/50");
				} else {
					int val = Integer.parseInt(((GroupItem) owner.groups.get(position)).getGroupCode());
					count.setText(val - 1 + "/50");
				}
			} else {
				if (checked == true) {
					int val = Integer.parseInt(((GroupItem) owner.groups.get(position)).getGroupCode());
					count.setText(val + 1 + "/50");
				} else {
					count.setText(((GroupItem) owner.groups.get(position)).getGroupCode() + "/50");
				}
			}

			views.add(v);
		} else {
			v = new RelativeLayout(owner.context);
			v = (RelativeLayout) owner.inflater.inflate(R.layout.watch_llist_management_popup_item_add, null);
			views.add(v);
		}

		return v;

	}

}
