/*
 * A ListView for search results that keeps two lists, items and dataList. It redraws through its
 * SearchResultAdapter whenever either list, viewMode or enabledMode changes. containsItem tells
 * whether a stock is already in items, comparing codes after the same exchange prefixing that is
 * used elsewhere for gubun "3".
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class Searchresult_ListView extends ListView implements AdapterView.OnItemClickListener,
		View.OnDragListener, AdapterView.OnItemLongClickListener {
	Context context;
	SearchResultAdapter adapter;
	ArrayList dataList; // 현재 리스트 아이템
	int viewMode = 1; // 리스트 보기 모드
	public boolean enabledFlag = true, enabledMode = true;
	FavoriteListener callback;
	ArrayList items;

	/**
	 * Only this constructor, used when the view is inflated from layout XML, registers the click
	 * and long-click listeners.
	 */
	public Searchresult_ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new SearchResultAdapter(this);
		this.context = context;
		this.setAdapter(adapter);
		this.setOnItemClickListener(this);
		this.setOnItemLongClickListener(this);
	}

	public Searchresult_ListView(Context context) {
		super(context);
		this.context = context;
		adapter = new SearchResultAdapter(this);
		this.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	public void setItems(ArrayList items, int viewMode) {
		// viewMode is stored even when items is null; only a non-null list replaces items and
		// triggers a redraw.
		this.viewMode = viewMode;

		if (items != null) {
			this.items = items;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// Returning true consumes the long press, so no normal item click follows it.
		return true;
	}

	@Override
	public boolean onDrag(View view, DragEvent event) {

		return false;
	}

	public void setCallbak(FavoriteListener callback) { this.callback = callback;}

	public boolean containsItem(StockData item) {
		if (items != null && items.size() > 0) {
			Iterator iterator = this.items.iterator();

			while (iterator.hasNext()) {
				StockData data = (StockData) iterator.next();
				String code = item.getCode();
				// A gubun-3 code without a slash is compared in its prefixed form, so the code "X"
				// is looked up as the base exchange code followed by "/X".
				if ("3".equals(item.getGubun()) && !code.contains("/")) {
					code = (new StringBuffer()).append(CommonUtil.getBaseExchangeCode(this.context)).append("/").append(code).toString();
				}
				if (code.equals(data.getCode())) {
					return true;
				}
			}
		}
		return false;
	}

	public void setEnabledMode(boolean enabled) {
		this.enabledMode = enabled;
		this.setEnabled(enabled);
		adapter.notifyDataSetChanged();
	}

	public void setListData(ArrayList items) {
		if (items != null) {
			this.dataList = items;
			adapter.notifyDataSetChanged();
		}
	}
}
