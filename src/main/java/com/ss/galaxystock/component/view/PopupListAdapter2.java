/*
 * Adapter for PopupDialog rows that switches between two sources. When mIconList is set, it shows
 * CodeIndexHolder entries as text with an optional icon; otherwise it shows plain text from
 * listItem. When bListPopup is set, the row at mSelectItem is drawn as the selected radio row.
 */
package com.ss.galaxystock.component.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

class PopupListAdapter2 extends BaseAdapter {
	final PopupDialog popup;

	PopupListAdapter2(final PopupDialog popup) {
		super();
		this.popup = popup;
	}

	@Override
	public int getCount() {
		return popup.mIconList ? popup.optionListItem.size() : popup.listItem.size();
	}

	@Override
	public Object getItem(int position) {
		return popup.mIconList ? popup.optionListItem.get(position) : popup.listItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated from the dialog's item layout with no parent. The cast means that
		// layout's root must be a FrameLayout.
		if (convertView == null) {
			convertView = (FrameLayout) popup.mInflater.inflate(
					popup.mResItemLayout, null);
		}

		TextView tv = (TextView) convertView.findViewById(R.id.tv_item);

		if (popup.mIconList == false) {
			if (popup.listItem != null) {
				tv.setText((CharSequence) popup.listItem.get(position));
			}
		} else {
			if (popup.optionListItem != null) {
				tv.setText(((CodeIndexHolder) popup.optionListItem.get(position))
						.getCode());
				ImageView iv = (ImageView) convertView
						.findViewById(R.id.iv_icon);
				if (iv != null) {
					int index = ((CodeIndexHolder) popup.optionListItem
							.get(position)).getIndex();
					// The index is used as a drawable resource id; zero or below hides the icon
					// instead.
					if (index <= 0) {
						iv.setVisibility(View.INVISIBLE);
					} else {
						iv.setBackgroundResource(index);
					}
				}
			}
		}

		if (this.popup.bListPopup) {
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv_item);
			if (iv != null) {
				// Only the selected position gets the highlight color and the on radio drawable.
				// Every other row gets the off state, which also resets a recycled row.
				if (position == this.popup.mSelectItem) {
					tv.setTextColor(Color.parseColor("#cb1d76"));
					iv.setBackgroundResource(R.drawable.radiobtn_on);
				} else {
					tv.setTextColor(Color.parseColor("#333333"));
					iv.setBackgroundResource(R.drawable.radiobtn_off);
				}
			}
		}

		return convertView;
	}
}
