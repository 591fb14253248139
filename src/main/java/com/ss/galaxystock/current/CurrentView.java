/*
 * One pager page for a single stock. It holds its CurrentPage and its index into that page's
 * stockList, and passes most calls down to its CurrentDetailView or up to the page. attach must
 * run before the other methods, since it sets page, index and detailView, which they all
 * dereference. Stock lookups read the page's live list by index on each call, so list changes show
 * up the next time.
 */
package com.ss.galaxystock.current;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.SimpleRecord;
import com.eltevia.mc.db.StockData;

import java.util.ArrayList;

public class CurrentView extends RelativeLayout {

	CurrentPage page;
	int index;

	CurrentDetailView detailView;

	String stockGubun;

	/**
	 * An empty list leaves stockGubun as "0". The detail container is found inside this layout, so
	 * the page must already be inflated before attach is called.
	 */
	public void attach(CurrentPage parent, int item) {
		page = parent;
		index = item;
		if (getStock() == null) {
			stockGubun = "0";
		} else {
			stockGubun = getStockGubun();
		}

		detailView = (CurrentDetailView) findViewById(R.id.item_detail_container);
		detailView.initView(parent, this);
	}

	public CurrentView(Context context) {
		super(context);
	}

	public CurrentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void refreshDetail() {
		detailView.refresh();
	}

	public void requestStockDetail(int showTR) {
		page.requestStock(showTR);
	}

	public void setStockData(ResponseBuffer stock, boolean marketIsOpen) {
		detailView.setChartData(stock, marketIsOpen);
	}

	/**
	 * The pager also keeps neighbouring pages alive; only the page whose index matches the page's
	 * currentIndex may change the title.
	 */
	public void setTitleIfCurrent(String title, int color) {
		if (this.page.getCurrentIndex() == this.index) {
			this.page.setTitle(title, color);
		}
	}

	public void setListData(ArrayList items, boolean refresh) {
		detailView.setNewsList(items, refresh);
	}

	public boolean setSearchPending(boolean isSerachPending) {
		return page.setSearchPending(isSerachPending);
	}

	/**
	 * Each gubun ends up with chart index 4 here; requestCurrentData reads it back through
	 * getChartIndex to fill its request.
	 */
	public void applyChartIndex() {
		String gubun = getStockGubun();

		if (gubun.equals("10") || gubun.equals("11") || gubun.equals("20")) {
			detailView.setChartIndex(4);
		} else {
			detailView.setChartIndex(4);
		}
	}

	public boolean setRestartPending(boolean isRestartPending) {
		return page.setRestartPending(isRestartPending);
	}

	public void refreshDetailData() {
		detailView.applyPriceColor();
	}

	public void invalidateDetail() {
		detailView.updateFavoriteIcon();
	}

	public void sendReload() {
		page.sendReload();
	}

	public void clearDetail() {
		detailView.requestRefresh();
	}

	public void resumeDetail() {
		detailView.scrollToTop();
	}

	public void stopDetail() {
		detailView.openStockActivity();
	}
	
	public int getChartIndex() {
		return detailView.getChartIndex();
	}
	
	public boolean getCheckFavorite() {
		return page.isFavorite(getStockGubun(), getStockCode());
	}

	public ArrayList getDailyList() {
		return page.loadDaily(getStockGubun(), getStockCode());
	}

	public int getIndex() {
		return index;
	}

	public CurrentView getInstance() {
		return this;
	}

	public ArrayList getInvestorList() {
		return page.queryInvestorsFor(getStockGubun(), getStockCode());
	}

	public SimpleRecord getMemo() {
		return page.loadMemo(getStockGubun(), getStockCode());
	}

	public ArrayList getNewsList() {
		return page.loadNews(getStockGubun(), getStockCode());
	}

	/**
	 * Each listed gubun string maps to the int with the same digits, for example "61" to 61. Any
	 * other value is logged and becomes 4. A null gubun throws.
	 */
	public int getPageType() {
		int pageType = 0;
		String gubun = getStockGubun();

		if (gubun.equals("10")) {
			pageType = 10;
		}
		if (gubun.equals("11")) {
			pageType = 11;
		}
		if (gubun.equals("20")) {
			pageType = 20;
		}
		if (gubun.equals("21")) {
			pageType = 21;
		}
		if (gubun.equals("3")) {
			pageType = 3;
		}
		if (gubun.equals("4")) {
			pageType = 4;
		}
		if (gubun.equals("5")) {
			pageType = 5;
		}
		if (gubun.equals("60")) {
			pageType = 60;
		}
		if (gubun.equals("61")) {
			pageType = 61;
		}
		if (gubun.equals("62")) {
			pageType = 62;
		}
		if (gubun.equals("70")) {
			pageType = 70;
		}
		if (gubun.equals("71")) {
			pageType = 71;
		}
		if (gubun.equals("72")) {
			pageType = 72;
		}
		if (gubun.equals("73")) {
			pageType = 73;
		}

		if (pageType == 0) {
			Log.d("JML", "Error : 존재하지 않는 구분값, " + gubun);
			// unknown values fall back to type 4
			pageType = 4;
		}

		return pageType;
	}

	/**
	 * Returns null only for an empty list; an index past the end throws.
	 */
	public StockData getStock() {
		return getStockList().size() > 0 ? (StockData) getStockList().get(index) : null;
	}

	public String getStockCode() {
		return getStock().getCode();
	}

	public String getStockGubun() {
		return getStock().getGubun();
	}

	public ArrayList getStockList() {
		return page.getStockList();
	}

	public String getStockMarket() {
		return getStock().getStock();
	}

	public String getStockName() {
		return getStock().getCodeName();
	}

	/**
	 * Wraps at the ends: with 3 stocks, index 2 gives index 0, and getStockPrev from index 0 gives
	 * index 2. A one-stock list returns that stock both ways.
	 */
	public StockData getStockNext() {
		int i = index;

		if (i == getStockList().size() - 1) {
			i = 0;
		} else {
			i++;
		}

		return (StockData) getStockList().get(i);
	}

	public String getStockNextName() {
		return getStockNext().getCodeName();
	}

	public StockData getStockPrev() {
		int i = index;

		if (i == 0) {
			i = getStockList().size() - 1;
		} else {
			i--;
		}

		return (StockData) getStockList().get(i);
	}

	public String getStockPrevName() {
		return getStockPrev().getCodeName();
	}

	/**
	 * Writes only while index is still inside the list, which can shrink after removeCurrentStock.
	 */
	public void setCurrentStock(StockData stock) {
		if (getStockList().size() > index) {
			page.setStockAt(index, stock);
		}
	}

	public void setDailyData(ArrayList items) {
		detailView.setDailyData(items);
	}

	public void setDetailData(StockData stock) {
		detailView.setDetailData(stock);
	}

	public void setInvestorData(ArrayList items) {
		detailView.setInvestorData(items);
	}

}
