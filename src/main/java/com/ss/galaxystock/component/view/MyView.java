/*
 * Hosts a MyListView and, unless the view_mode preference is 2, a BaseDetailView, and forwards
 * list, quote and detail data to them. initWithMode finds both children and must run before the
 * methods that use listView directly, such as setSelectable, setInterestInfo or setitemindex.
 * Detail calls do nothing when no detail view was found, and view type 0 enables long-press
 * reordering in the list.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class MyView extends RelativeLayout {

	int viewType;
	String uid;

	MyListView listView;
	BaseDetailView detailView;
	ArrayList listData;
	ResponseBuffer item;
	String detailCid;
	int viewMode;
	int itemIndex;

	public MyView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
	}

	public MyView(Context context) {
		super(context);
	}

	public void refresh() {
		if (listView != null) {
			listView.refresh();
		}
	}

	public void init(Context ctx, String uid) {
		initWithMode(ctx, uid, 1);
	}

	/**
	 * init passes view type 1. The uid is handed to the list as its sort key, so a uid of "0"
	 * makes the list refuse long-press drags with a toast.
	 */
	public void initWithMode(Context ctx, String uid, int viewType) {
		this.uid = uid;
		this.viewType = viewType;
		listView = (MyListView) findViewById(R.id.mylist_list_container);
		listView.initContext(ctx, this.uid);

		viewMode = PrefUtil.getIntPref(this.getContext(), "view_mode");
		// With view_mode 2, detailView stays null, so every detail-forwarding method below does
		// nothing.
		if (viewMode != 2)
		{
			detailView = (BaseDetailView) findViewById(R.id.item_detail_container);
			if (null != detailView) {
				detailView.setup(ctx, this, getUid(), viewType);
			}
		}

		if (viewType == 0) {
			listView.exchangeCategories = true;
		}
	}

	public void showDetail(StockData data) {
		if (detailView != null) {
			detailView.refreshStock(data);
		}
	}

	public void setDetailItem(StockData item, String type) {
		// Records the code of the shown item, or "" for null, for getDetailcid.
		if (item != null) {
			detailCid = item.getCode();
		} else {
			detailCid = "";
		}

		if (detailView != null) {
			detailView.setStockDetail(item, type);
		}
	}

	public void updateItem(StockData item, boolean detailMode) {
		if (detailView != null) {
			detailView.updateStock(item, detailMode);
		}
	}

	public void setItemData(ResponseBuffer resp, boolean detailMode) {
		this.item = resp;
		if (detailView != null) {
			detailView.updateChart(item, detailMode);
		}
	}

	public void setSelectable(Boolean selectable) {
		listView.selectable = selectable;
	}

	public void setDetailCode(String code) {
		if (detailView != null) {
			detailView.showPrice(null, code);
		}
	}

	/**
	 * Keeps the list for getListData and shows the list view even when setListData ignores a null
	 * list.
	 */
	public void setListAndShow(ArrayList data, boolean ok) {
		listData = data;
		listView.setListData(listData, ok);
		listView.setVisibility(VISIBLE);
	}

	public void refreshDetail() {
		if (detailView != null) {
			detailView.refresh();
		}
	}

	public void setDetailList(ArrayList data, boolean macElements) {
		if (detailView != null) {
			detailView.updateList(data, macElements);
		}
	}

	public void setSocketData(StockData data, boolean refreshDetailView) {
		// The detail view is updated only when refreshDetailView is set, and only if listView
		// exists.
		if (listView != null) {
			listView.setSocketData(data);

			if (refreshDetailView && detailView != null) {
				detailView.setSocketDetailData(data);
			}
		}
	}

	public void resetDetail() {
		if (detailView != null) {
			detailView.clearDetail();
		}
	}

	public void activateDetail() {
		if (null != detailView) {
			detailView.refresh();
		}
	}

	public String getDetailcid() {
		return detailCid;
	}

	public ArrayList getListData() {
		return listData;
	}

	public String getUid() {
		return uid;
	}

	public void setBaseExList(ArrayList List) {
		if (null != detailView) {
			detailView.setBaseExList(List);
		}
	}

	public void setDailyData(ArrayList Lists) {
		if (detailView != null) {
			detailView.setDailyData(Lists);
		}
	}

	public void setDetailData(StockData data) {
		setDetailItem(data, "");
	}

	public void setInterestInfo(int mode) {
		listView.interestMode = mode;
	}

	public void setInvestorData(ArrayList Lists) {
		if (detailView != null) {
			detailView.setInvestorData(Lists);
		}
	}

	public void setListBG(int id) {
		if (listView != null) {
			listView.setBgResource(id);
		}
	}

	/**
	 * Sets the list's enabled flag and the detail view's event mode together.
	 */
	public void setMyEnable(boolean enable) {
		if (listView != null) {
			listView.enabled = enable;
		}
		if (detailView != null) {
			detailView.setEventMode(enable);
		}
	}

	public void setlistintemfoces(int index) {
	}

	/**
	 * Remembers the index for setitemsetSelection and checks that row right away.
	 */
	public void setitemindex(int index) {
		itemIndex = index;
		listView.setindex(itemIndex);
	}

	public void setitemsetSelection(int index) {
		listView.setSelection(itemIndex);
	}
}
