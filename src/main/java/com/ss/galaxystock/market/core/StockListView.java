/*
 * Page-level list view that keeps its own copy of the stock items, the index of the selected item
 * and a valuation list. It forwards data and commands to the StockDetailView child bound in init,
 * which must run first because the forwarding methods dereference that field. Selection goes
 * through scrollTo, which reports the chosen code to the StockListListener.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ss.galaxystock.component.view.DetailViewCallback;
import com.ss.galaxystock.component.view.ListActionListener;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;

public class StockListView extends RelativeLayout implements DetailViewCallback, ListActionListener {
	private Context context;
	/**
	 * Page position given to init; sent as the first argument of onCodeSelected.
	 */
	private int position;
	private ArrayList valuationList;
	private StockListListener listener;
	private ArrayList itemList;
	private StockDetailView detailView;
	/**
	 * Index into itemList of the selected item. It is stored without a range check, so readers go
	 * through getItemAt, which yields null when the index is out of range.
	 */
	private int itemPosition;
	private int sort = 0;

	public StockListView(Context context, AttributeSet attr) {
		super(context, attr);
	}
	
	public StockListView(Context context) {
		super(context);
	}

	private void logMessage(String message) {
		DebugLog.debugTagged("CBP2", "CBV/" + message);
	}

	/**
	 * Sets New List and returns count
	 */
	public int copyItemList(ArrayList source) {
		if (source == null) {
			this.itemList = new ArrayList();
		} else {
			this.itemList = new ArrayList(source);
		}
		return this.itemList.size();
	}

	/**
	 * Returns null when the position is out of range. An out-of-range index leaves itemList as it
	 * is.
	 */
	public StockData getItemAt(int position) {
		StockData stockdata = null;
		try {
			if (position >= 0 && position < this.itemList.size()) {
				stockdata = (StockData) this.itemList.get(position);
			}
		} catch (Exception e) {
			// Any failure, such as itemList still being null before init, replaces the list with
			// an empty one while still returning null.
			this.copyItemList((ArrayList) null);
		}
		return stockdata;
	}

	@Override
	public void onReset() {

	}

	public void setDetailItem(int position, String code) {
		this.detailView.setCode(position, code);
	}

	public void init(Context context, StockListListener listener, int position) {
		init(context, listener, position, 0, "");
	}

	public void init(Context context, StockListListener listener, int position,
			int viewMode, String jusik_type) {
		init(context, listener, position, viewMode, jusik_type, "", "");
	}

	/**
	 * Resets both lists to empty before binding the detail view. The listener is also cast to
	 * StockDetailListener, so it must implement both interfaces or a ClassCastException is thrown.
	 */
	public void init(Context context, StockListListener listener, int position,
			int viewMode, String jusik_type, String calulation_type,
			String listType) {
		this.context = context;
		this.position = position;
		this.setInterface(listener);
		this.copyItemList((ArrayList) null);
		this.copyValuationList((ArrayList) null);

		// Requires the item_detail_container child to be inflated already; otherwise detailView is
		// null and initDetail throws.
		this.detailView = (StockDetailView) this
				.findViewById(R.id.item_detail_container);
		this.detailView.initDetail(context, (StockDetailListener) listener,
				this, viewMode, jusik_type, calulation_type, listType);

		this.logMessage("initData :: position = " + position);
	}

	@Override
	public void onDeleteResult(StockData stockdata) {
		this.logMessage("onGroupchange :: " + stockdata.getCodeName());
		this.detailView.onChanged();
	}

	public void updateSocketData(StockData stockdata, boolean force) {
		this.detailView.setSocketData(stockdata);
	}

	public void setItemData(ResponseBuffer itembuffer, boolean chromMode) {
		this.detailView.setItemData(itembuffer, chromMode);
	}

	@Override
	public void setItems(ArrayList itemlist, int position) {
		this.logMessage("onItemChanged :: list = " + itemlist.size());
	}

	public void setListData(ArrayList itemlist, boolean slide) {
		// The detail view gets this copy, not the caller's list. itemPosition is reset only when
		// the copy is empty, so after a shorter list it may point past the end, which getItemAt
		// reports as null.
		if (this.copyItemList(itemlist) == 0) {
			this.itemPosition = 0;
		}
		this.detailView.setItems(this.itemList, slide);
		this.logMessage("setListData :: " + this.itemList.size());
	}

	@Override
	public void setPagingLocked(boolean result) {

	}

	public int setItemPosition(int i) {
		return itemPosition = i;
	}

	/**
	 * Sets New List and returns count
	 */
	public int copyValuationList(ArrayList source) {
		if (source == null) {
			this.valuationList = new ArrayList();
		} else {
			this.valuationList = new ArrayList(source);
		}
		return this.valuationList.size();
	}

	@Override
	public void onRefresh() {
		// Requires a listener from init or setInterface; otherwise this throws a
		// NullPointerException.
		this.listener.onNeedRefresh();
	}

	public void setBaseList(ArrayList itemlist, boolean listType) {
		this.detailView.setBaseList(itemlist, listType);
	}

	@Override
	public void setEditable(boolean editable) {
	}

	/**
	 * Returns true only when a selected item exists and its code equals the incoming one; then the
	 * detail view gets the data and redraws its tabs. Otherwise it returns false and leaves the
	 * detail view untouched.
	 */
	public boolean updateDetail(StockData stockdata) {
		StockData temp = this.getItemAt(this.itemPosition);

		if (temp != null) {
			if (temp.getCode().equals(stockdata.getCode())) {
				this.detailView.setDetailData(stockdata);
				this.detailView.refreshTabs();
				return true;
			}
		}
		return false;
	}

	public int getPosition() {
		return this.position;
	}

	@Override
	public void onShow() {
		this.logMessage("onItemAdd :: ");
	}

	/*
	 * Selects the item at the given position and notifies the listener
	 */
	@Override
	public void scrollTo(int position) {
		this.logMessage("onItemSelected :: position = " + position);
		// itemPosition is set before the listener call. An out-of-range position gives a null item
		// and a NullPointerException on getCode, and that, like any failure in the listener or the
		// toast, falls back to index 0.
		try {
			StockData temp = this.getItemAt(position);
			this.itemPosition = position;
			this.listener.onCodeSelected(this.position, temp.getCode());
			CommonUtil.makeToast(
					context,
					temp.getCodeName() + " 정보를 업데이트 중입니다.",
					0).show();
		} catch (Exception e) {
			this.itemPosition = 0;
		}
	}

	@Override
	public void onHide() {

	}

	@Override
	public void setMode(int mode) {
		this.logMessage("onItemdelete :: position = " + mode);
	}

	public int setSort(int sort) {
		this.sort = sort;
		return sort;
	}

	@Override
	public void reset() {

	}

	public void refreshStockDetail() {
		StockData temp = this.getItemAt(this.itemPosition);
		// Requires itemPosition to index an existing item; otherwise getItemAt returns null and
		// getCode throws.
		this.detailView.setTitle(temp.getCode());
	}

	public void reloadDetail() {
		this.detailView.hideDetail();
		this.detailView.setItems(this.itemList, true);
		this.detailView.setItemIndex(this.itemPosition);
	}

	public void resetPosition() {
		this.detailView.reset();
		this.itemPosition = 0;
	}

	public void clearDetail() {
		this.detailView.resetDetail();
	}

	public boolean isDetailReady() {
		return this.detailView == null ? false : this.detailView.hasData();
	}

	public void selectNext() {
		// Wraps to 0 after the last item: with 5 items and itemPosition 4, count becomes 5, equals
		// the size and turns into 0. With an empty list count becomes 1, scrollTo finds no item
		// and resets itemPosition to 0.
		int count = this.itemPosition + 1;
		if (count == this.itemList.size()) {
			count = 0;
		}

		this.detailView.setItemIndex(count);
		this.scrollTo(count);
	}

	public String getFindCode() {
		return this.detailView.getFindCode();
	}

	public String getCurrentItemValue() {
		return this.detailView.getCurrentItemValue();
	}

	public Context getCustomContext() {
		return this.context;
	}

	public int getDataCount() {
		return this.itemList == null ? 0 : this.itemList.size();
	}

	public ArrayList getDatas() {
		// Returns the live list, not a copy, so changes a caller makes show up here.
		return this.itemList == null ? new ArrayList() : this.itemList;
	}

	public StockDetailView getDetailView() {
		return this.detailView;
	}

	public int getCurrentTab() {
		int value = 0;

		// Any exception, including one from a null detail view, is printed and 0 is returned.
		try {
			value = this.detailView.getTabIndex();
		} catch (Exception p) {
			p.printStackTrace();
		}

		return value;
	}

	public StockListView getInstance() {
		return this;
	}

	public StockListListener getInterface() {
		return this.listener;
	}

	public ArrayList getItemList() {
		return this.itemList;
	}

	public int getItemPosition() {
		return this.itemPosition;
	}

	public int getSort() {
		return this.sort;
	}

	public StockData getStockData() {
		return this.getItemAt(this.itemPosition);
	}

	public void setBaseExList(ArrayList datas) {
		this.detailView.setBaseExList(datas);
	}

	public void setBaseExValue(String code) {
		this.detailView.setBaseExValue(code);
	}

	public void setDailyData(ArrayList datas) {
		this.detailView.setDailyData(datas);
	}

	public void setInterface(StockListListener listener) {
		this.listener = listener;
	}

	public void setInvestorData(ArrayList datas) {
		this.detailView.setInvestorData(datas);
	}

	public void setValuationData(ChartData data) {
		// A null chart and a null tick list both end up as an empty list, so the detail view
		// always receives a non-null list.
		if (data == null) {
			this.copyValuationList((ArrayList) null);
		} else {
			this.copyValuationList(data.getTicks());
		}
		this.detailView.setValuationData(this.valuationList);
		this.logMessage("setValuationData :: " + this.valuationList.size());
	}
}
