/*
 * List adapter whose rows are built by the owner, using a different builder for each value of the
 * owner's tabIndex. Every call reads the owner's tabIndex and dataList directly, so changes to
 * either show after notifyDataSetChanged. getItem and getItemId always return null and 0.
 */
package com.ss.galaxystock.market.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

// 데이터 어댑터
public class AicItemAdapter extends BaseAdapter {
	final CoreBaseDetailViewAIC2 owner;

	public AicItemAdapter(CoreBaseDetailViewAIC2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// Tab 3 always has a single row; other tabs have one row more than dataList, e.g. 4
		// entries give 5 rows, and an empty list gives 0.
		int size = 0;
		
		if (owner.tabIndex == 3) {
			size = 1;
		} else {
			if (owner.dataList.size() > 0) {
				size = owner.dataList.size() + 1;
			}
		}

		return size;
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
	public View getView(int index, View convertView, ViewGroup parent) {
		View view = null;

		switch(owner.tabIndex) {
		// 탭의 종류에 따라 다른 UI 생성
		case 0:
			view = owner.getItemView(index, convertView, parent);
			break;
			
		case 1:
			view = owner.getItemViewAlt(index, convertView, parent);
			break;
			
		case 2:
			view = owner.getTop3View(index, convertView, parent);
			break;
			
		case 3:
			view = owner.getIntroView(index, convertView, parent);
			break;
			
		// A tab index outside 0 to 3 leaves the view null.
		default:
			break;
		}
		
		return view;
	}
}
