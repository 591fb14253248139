/*
 * Adapter that draws each GroupItem of an Edit_Group_ListView as a row: the group name, the group
 * code followed by "/50", and a radio icon. The icon's visibility depends on the list view's
 * multiChoice and moveTargetMode flags. enabledMode greys out the row layout and both text views.
 * getView and isEnabled agree on moveTargetMode: the first group then gets no icon and cannot be
 * clicked.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.GroupItem;

public class GroupListAdapter extends BaseAdapter implements View.OnTouchListener {
	final Edit_Group_ListView listView;

	public GroupListAdapter(Edit_Group_ListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// A null groups list counts as empty.
		return (listView.groups == null) ? 0 : listView.groups.size();

	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; row data is read from listView.groups by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Recycled rows are reused as they are. Every text, enabled state and icon visibility
		// below is set on each call, so nothing carries over from a former position.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.edit_group_listitem, parent, false);
		}
		TextView text1 = (TextView) view.findViewById(R.id.textView1);
		TextView text2 = (TextView) view.findViewById(R.id.textView2);
		
		RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.group_item_layout);

		text1.setText(((GroupItem) listView.groups.get(position)).getGroupName());
		String groupCode = ((GroupItem) listView.groups.get(position)).getGroupCode();
		layout.setEnabled(listView.enabledMode);
		text1.setEnabled(listView.enabledMode);
		text2.setEnabled(listView.enabledMode);
		// The second line shows the code over 50; for example, code "12" gives "12/50".
		text2.setText(groupCode + "/50");
		if (listView.multiChoice) {
			// With moveTargetMode the first group gets no selection icon and cannot be clicked, as
			// isEnabled shows.
			if (listView.moveTargetMode) {
				if (position != 0) {
					view.findViewById(R.id.icon_radio).setVisibility(View.VISIBLE);
				} else {
					view.findViewById(R.id.icon_radio).setVisibility(View.GONE);
				}
			} else {
				view.findViewById(R.id.icon_radio).setVisibility(View.VISIBLE);
			}
		} else {
			view.findViewById(R.id.icon_radio).setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public boolean isEnabled(int position) {
		if (listView.moveTargetMode) {
			if(position == 0)
				return false;
		}
		// All other positions keep BaseAdapter's default, which reports them as enabled.
		return super.isEnabled(position);
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// Returning false leaves the touch to the view's normal handling.
		return false;
	}

}
