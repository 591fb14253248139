/*
 * Handles taps in the watch-list group grid. The last cell, unless hasMany is set, adds a new
 * group after the activity's join check. Other cells toggle a group's check state, but a group is
 * not checked when its count plus the pending selection would exceed 50. The count label is then
 * rewritten as count/50.
 */
package com.ss.galaxystock.component.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

class GroupItemClickListener implements AdapterView.OnItemClickListener {

	final WatchListPopup dialog;
	GroupItemClickListener(WatchListPopup dialog) {
		this.dialog = dialog;
	}


	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView arg0, View v, int position, long arg3) {
		// 마지막 항목은 그룹 추가
		if (this.dialog.gridAdapter.getCount() - 1 == position && !dialog.hasMany) {

			// If isJoinGo returns true the add stops; otherwise the group is created, the grid
			// reloaded and the dialog marked as changed.
			if (((BaseActivity) this.dialog.context).isJoinGo(null) == true) {
				return;
			} else {
				this.dialog.dbHelper.addGroup();
				this.dialog.refreshStocks();
				this.dialog.changed = true;
			}
		} else {
			boolean selected = false;
			boolean pass = false; // 제한 조건을 통과했는지 여부
			CheckBox cb = (CheckBox) v.findViewById(R.id.cb_check);

			int limit = 50;
			ArrayList select_group = (ArrayList) this.dialog.groups.get(position);

			TextView groupCodeView = (TextView) v.findViewById(R.id.tv_wlm_cnt);
			// The label reads "count/limit", and its leading number is taken as the group's count.
			// Example: a label "45/50" with 6 selected items gives 51, which is more than 50, so
			// the check is refused with a toast.
			String[] groupText = ((String) groupCodeView.getText()).split("\\/");
			int groupCode = Integer.valueOf(groupText[0]);

			if (this.dialog.checkedStates.get(position)) {
				cb.setChecked(false);
				selected = false;
				pass = true;
			} else {
				if (this.dialog.selectedItems.size() + groupCode > limit) {
					CommonUtil.makeToast(this.dialog.context, R.string.editpage_add_fail_massage02, Toast.LENGTH_LONG).show();
					pass = false;
				} else {
					cb.setChecked(true);
					selected = true;
					pass = true;
				}
			}

			if (pass) {
				if (selected) {
					// Integer addition happens before the string concatenation, so group code "45"
					// with 3 selected items displays "48/50"; unchecking shows the stored count
					// again.
					groupCodeView.setText(Integer.parseInt(this.dialog.stocks.get(position).getGroupCode()) + this.dialog.selectedItems.size() + "/" + String.valueOf(limit));
				} else {
					groupCodeView.setText(this.dialog.stocks.get(position).getGroupCode() + "/" + String.valueOf(limit));
				}
				this.dialog.checkedStates.set(position, selected);

				this.dialog.gridAdapter.notifyDataSetChanged();
			}

		}

	}
}
