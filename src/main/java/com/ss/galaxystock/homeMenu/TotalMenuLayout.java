/*
 * Shows categories in a TotalMenuListView and the entries of the chosen category in a
 * TotalMenuSubListView. init finds both lists, marks the starting category, registers this layout
 * as callback on both and fills the sub-list. A category tap reaches onPageChanged, which tells
 * the MenuSelectionListener and rebuilds the sub-list. A sub-entry tap reaches onLevelChanged and
 * is reported together with the selected category index.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eltevia.mc.activity.R;

import java.util.ArrayList;

public class TotalMenuLayout extends LinearLayout implements HomeMenuConstants, MenuIndexListener, MenuChangeListener {

	private MenuSelectionListener listener = null;

	private TotalMenuListView menuList = null;
	private TotalMenuSubListView subMenuList = null;
	ArrayList subMenuItems = new ArrayList();

	public TotalMenuLayout(Context context) {
		super(context);
	}

	public TotalMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must run before onPageChanged, onLevelChanged or setSubList, since both lists stay null
	 * until it runs.
	 */
	public void init(View v, int current) {
		menuList = (TotalMenuListView) findViewById(R.id.total_menu_list_container);
		menuList.selectedIndex = current;
		subMenuList = (TotalMenuSubListView) findViewById(R.id.total_menu_sub_list_container);
		menuList.setContext(v.getContext());
		menuList.setCallbak(this);
		subMenuList.setContext(v.getContext());
		subMenuList.setCallbak(this);
		setSubList(current);
	}

	public void onPageChanged(int val) {
		if (listener != null) {
			listener.onLevelChanged2(val);
		}
		setSubList(val);
	}

	public void onLevelChanged(int val) {
		if (listener != null) {
			listener.onSubMenuClick(menuList.selectedIndex, val);
		}
	}

	/**
	 * category must be a valid index into searchCategories. Each MenuIndex carries the icon value
	 * from column 2 in position, the item index in extra and the category in offset. The same list
	 * object is cleared and refilled each time.
	 */
	public void setSubList(int category) {
		subMenuItems.clear();
		for (int i = 0; i < searchCategories[category].length; i++) {
			MenuIndex item = new MenuIndex();
			item.position = Integer.parseInt(searchCategories[category][i][2]);
			item.extra = i;
			item.offset = category;
			subMenuItems.add(item);
		}
		subMenuList.setdata(subMenuItems);
	}

	public void setCalbacks(MenuSelectionListener listener) {
		this.listener = listener;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}

}
