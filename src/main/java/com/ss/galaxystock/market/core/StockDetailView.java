/*
 * Detail panel that keeps the context and StockDetailListener given to init and a back link to its
 * owning StockListView. Callers reach these through getCustomContext, getInterface and getP. It
 * also turns numbers into unsigned display text and picks the color and arrow resources for a
 * price change.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.Progress;

import java.util.ArrayList;

public class StockDetailView extends LinearLayout {
	
	
	/**
	 * Set only by init; the constructors leave it null, so getCustomContext returns null until
	 * init runs.
	 */
	private Context context;
	private StockDetailListener listener;

	/**
	 * Owning list view, set through setParent and read back by getP.
	 */
	private StockListView parent;

	public StockDetailView(Context context, AttributeSet attr) {
		super(context, attr);
	}
	public StockDetailView(Context context) {
		super(context);
	}

	/**
	 * Returns the value just stored, as an assignment expression does.
	 */
	public StockListView setParent(StockListView parent) {
		return this.parent = parent;
	}

	public void reset() {
		
	}
	
	public void setCode(int position, String code) {
	}

	/**
	 * Stores the context and registers the listener through setInterface; this is the only path
	 * that sets the context.
	 */
	public void init(Context context, StockDetailListener listener) {
		this.context = context;
		this.setInterface(listener);
	}

	public void initDetail(Context context, StockDetailListener listener,
			StockListView stockListView, int viewMode, String jusik_type, String calulation_type, String cartegory) {

	}

	public void setTitle(String name) {
		
	}

	public void setValue(String value, boolean forceShow) {
		
	}

	public void setItemData(ResponseBuffer itembuffer, boolean chromMode) {
		
	}

	public void onEvent(Progress p) {
		
	}

    @SuppressWarnings("rawtypes")
	public void setItems(ArrayList itemlist, boolean forceEvent) {
		
	}
	
	public void setBaseList(ArrayList itemlist,  boolean listType) {
	}
	
	/**
	 * Formats the value with CommonUtil.formatNumber, then removes every minus and plus sign, so
	 * if formatting yields "-1,200" the result is "1,200". Any exception thrown along the way
	 * yields the empty string instead.
	 */
	public String stripSymbols(String value) {
		String result = "";
		try {
			result = CommonUtil.formatNumber(value).replace("-", "").replace("+", "");
		} catch (Exception e) {

		}

		return result;
	}
	
	public void refreshTabs() {
	
	}

	public void onChanged() {
		
	}

	/**
	 * Returns a two-element array of a color resource followed by a drawable resource, chosen by
	 * CommonUtil.getChangeSign. Signs 1 and 2 give the high color with the two up arrows, -1 and
	 * -2 give the low color with the two down arrows, and any other sign gives the base color with
	 * the same-level arrow. The result is never null.
	 */
	public int[] getArrowColors(String code) {
		int[] colors = null;

		switch (CommonUtil.getChangeSign(code)) {
		case 1:
			colors = new int[] {
					R.color.current_list_high,
					(R.drawable.arrow_up_01)
			};
			break;
		case 2:
			colors = new int[] {
					R.color.current_list_high,
					(R.drawable.arrow_up_02)
			};
			break;
		case -1:
			colors = new int[] {
					R.color.current_list_low,
					(R.drawable.arrow_down_01)
			};
			break;
		case -2:
			colors = new int[] {
					R.color.current_list_low,
					(R.drawable.arrow_down_02)
			};
			break;
		default:
			colors = new int[] {
					R.color.current_list_base,
					(R.drawable.arrow_detail_same)
			};
			break;
		}

		return colors;
	}

	public boolean hasData() {
		return false;
	}
	
	public void hideDetail() {
		
	}
	
	public void resetDetail() {
		
	}
	
	public void setSocketData(StockData stockdata) {
		
	}

	public String getCurrentItemValue() {
		return "";
	}

    @SuppressWarnings("rawtypes")
	public void setBaseExList(ArrayList details) {
		
	}

	public void setBaseExValue(String key) {
		
	}

    @SuppressWarnings("rawtypes")
	public void setDailyData(ArrayList datas) {
		
	}

	public void setInvestorData(ArrayList datas) {
		
	}

	public void setValuationData(ArrayList datas) {
		
	}

	public int getTabIndex() {
		return 0;
	}

	public void setDetailData(StockData stockData) {
		
	}

	public void setItemIndex(int itemIndex) {
		
	}

	public String getFindCode() {
		return "";
	}
	
	
	public String getItemCode() {
		return "";
	}

	public StockListView getP() {
		return this.parent;
	}

	public StockDetailListener getInterface() {
		return this.listener;
	}

	public void setInterface(StockDetailListener listener) {
		this.listener = listener;
	}

	public StockDetailView getInstance() {
		return this;
	}

	public Context getCustomContext() {
		return this.context;
	}

	public void setViewEnable(boolean b) {
		
	}
}
