/*
 * Click handler for the watch-list popup's grid. The trailing add cell creates a new group. A
 * group cell toggles its pending check state, refuses to check a full group, and updates the shown
 * count the same way WatchListAdapter does. It then stores the state and refreshes the grid.
 */
package com.ss.galaxystock.component.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;

import java.util.ArrayList;

class WatchListItemClickListener implements AdapterView.OnItemClickListener {
	final WatchListManagePopup dialog;

	WatchListItemClickListener(WatchListManagePopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		// The last cell is the add cell only while the list is not full.
		if (dialog.adapter.getCount() - 1 == position && !dialog.isFull) {

			// A group is added and the grid rebuilt only when isJoinGo(null) returns false.
			if (!((BaseActivity) dialog.context).isJoinGo(null)) {
				dialog.dao.addGroup();
				dialog.refresh();
				dialog.changed = true;
			}

		} else {
			CheckBox cb = (CheckBox) v.findViewById(R.id.cb_check);
			boolean checked = false;
			ArrayList data = (ArrayList) dialog.itemsPerGroup.get(position);

			TextView count = (TextView) v.findViewById(R.id.tv_wlm_cnt);
			// The displayed numerator, so "49/50" gives 49.
			String tempCount = (String) count.getText();
			String[] values = tempCount.split("\\/");
			int originalAcceptedCount = Integer.valueOf(values[0]);

			boolean isFind = false;
			for (int i = 0; i < data.size(); i++) {
				StockData ssItemData = (StockData) data.get(i);
				if (ssItemData.getStockText().equals(dialog.stockCode)) {
					isFind = true;

				}
			}

			if ((Boolean) dialog.checkStates.get(position)) {
				cb.setChecked(false);
				checked = false;
			} else {

				// Checking is refused once the shown count is 50 or more.
				if (originalAcceptedCount > 49) {
					return;
				} else {
					cb.setChecked(true);
					checked = true;

				}

			}

			// Same rule as the adapter: a member that is unchecked shows code - 1, and a
			// non-member that is checked shows code + 1.
			if (isFind) {
				if (checked == true) {
					count.setText(((GroupItem) dialog.groups.get(position)).getGroupCode() + "/50");
				} else {
					int val = Integer.parseInt(((GroupItem) dialog.groups.get(position)).getGroupCode());
					count.setText(val - 1 + "/50");
				}
			} else {
				if (checked == true) {
					int val = Integer.parseInt(((GroupItem) dialog.groups.get(position)).getGroupCode());
					count.setText(val + 1 + "/50");
				} else {
					count.setText(((GroupItem) dialog.groups.get(position)).getGroupCode() + "/50");
				}
			}

			dialog.checkStates.set(position, checked);

			// The adapter is notified, which rebuilds the cells from the updated checkStates.
			dialog.adapter.notifyDataSetChanged();
		}
	}
}
