/*
 * Shows a stock's detail as a horizontally swiped pager whose page set depends on the stock's
 * two-part classification code, with a row of up to six page dots, a "more" button and a
 * watch-list button. A stock arrives through updateStock, refreshStock or setSocketDetailData, and
 * refreshPages then picks the pages, (re)attaches the adapter and moves the pager to a start item.
 * The other incoming calls pass price, chart, list, daily and investor data to every non-null
 * entry of detailViews. setup must run first, because the favorite lookup, toasts and the button
 * actions use the context it stores.
 */
package com.ss.galaxystock.component.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

public class MyDetailViewWidth extends BaseDetailView implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener, DetailViewCallback2 {

	WidthPagerAdapter adapter;
	/**
	 * One slot per visible page, allocated empty in refreshPages; every broadcast method skips
	 * null slots.
	 */
	DetailViewBase detailViews[] = null;

	ImageButton favoriteButton;
	/**
	 * Fixed at six because the largest page set in refreshPages has six entries.
	 */
	ImageView pageIndicators[] = new ImageView[6];

	Button moreButton;
	/**
	 * Shared by both buttons, so any accepted click blocks clicks on either button for one second.
	 */
	long lastClickTime = 0;

	private Handler handler;
	private final int pageBase = 10000;
	int pageCount = 0;
	private int startPosition = 0;
	/**
	 * The page ids chosen in refreshPages for the current stock.
	 */
	int pageIndexes[] = null;
	int selectedIndex = 0;
	int screenNo;

	LogDao logDao = null;
	StockData stockData = null;
	ArrayList dailyData = null;
	Context context = null;
	String groupId = null;

	ResponseBuffer responseBuffer = null;
	MyDetailPager pager = null;

	@Override
	public void showPrice(String ko, String usd) {
	}

	public Object getInstance() {
		return this;
	}

	public MyDetailViewWidth(Context context, AttributeSet attrs) {
		super(context, attrs);

		handler = new WidthHandler(this);
		logDao = new LogDao(context);

	}

	/**
	 * Does nothing without a stock, and returns early with the previous pages kept when the code
	 * pair matches no known case.
	 */
	final void refreshPages() {
		if (stockData != null) {
			String gubun = "";
			String gubun2 = "";

			// A one-character code takes its second part from the first character of the market
			// text; a longer code holds both parts in its first two characters. If the market text
			// is empty, gubun2 stays "" and only the single-part cases can match.
			if (stockData.getGubun()
			             .length() == 1) {
				gubun = stockData.getGubun();
				if (stockData.getMarketText()
				             .length() > 0) {
					gubun2 = String.valueOf(stockData.getMarketText()
					                                 .charAt(0));
				}
			} else {
				gubun = String.valueOf(stockData.getGubun()
				                                .charAt(0));
				gubun2 = String.valueOf(stockData.getGubun()
				                                 .charAt(1));
			}

			// Example: gubun "2" with market text starting with "1" gives gubun2 "1" and the pages
			// {2, 3}.
			if (gubun.equals("1") && gubun2.equals("0")) {
				this.pageIndexes = new int[] { 0, 1, 2, 3, 4, 5 };
			} else if (gubun.equals("1") && gubun2.equals("1")) {
				this.pageIndexes = new int[] { 2, 3, 5 };
			} else if (gubun.equals("2") && gubun2.equals("0")) {
				this.pageIndexes = new int[] { 0, 1, 2, 3, 4 };
			} else if (gubun.equals("2") && gubun2.equals("1")) {
				this.pageIndexes = new int[] { 2, 3 };
			} else if (gubun.equals("3")) {
				this.pageIndexes = new int[] { 2, 3 };
			} else if (gubun.equals("4")) {
				this.pageIndexes = new int[] { 2, 3 };
			} else if (gubun.equals("5")) {
				this.pageIndexes = new int[] { 2, 3 };
			} else {
				return;
			}

			this.pageCount = this.pageIndexes.length;
			// start near the middle of the virtual page range, on a multiple of the page count
			for (int i = 4990; i < 5000; i++) {
				if (i % this.pageCount == 0) {
					startPosition = i;
					break;
				}
			}

			detailViews = new DetailViewBase[this.pageCount];

			// The views and listeners are looked up only on the first successful call; later calls
			// only reset the pager back to the start position.
			if (pager == null) {
				pager = (MyDetailPager) findViewById(R.id.detailPager);
				adapter = new WidthPagerAdapter(this, getContext());
				pager.setAdapter(adapter);
				pager.setCurrentItem(startPosition);
				pager.setOnPageChangeListener(this);
				pager.setOnTouchListener(this);

				moreButton = (Button) findViewById(R.id.bt_more);
				moreButton.setOnClickListener(this);

				favoriteButton = (ImageButton) findViewById(R.id.bt_wlm_popup);
				favoriteButton.setOnClickListener(this);

				pageIndicators[0] = (ImageView) findViewById(R.id.pager_index_0);
				pageIndicators[1] = (ImageView) findViewById(R.id.pager_index_1);
				pageIndicators[2] = (ImageView) findViewById(R.id.pager_index_2);
				pageIndicators[3] = (ImageView) findViewById(R.id.pager_index_3);
				pageIndicators[4] = (ImageView) findViewById(R.id.pager_index_4);
				pageIndicators[5] = (ImageView) findViewById(R.id.pager_index_5);
			} else {
				pager.removeAllViews();
				pager.setAdapter(adapter);
				pager.setCurrentItem(startPosition);
			}

			// Resets the dots to the first page and hides those beyond the page count, e.g. three
			// pages leave dots 3 to 5 gone.
			for (int i = 0; i < this.pageIndicators.length; i++) {
				if (i == 0) {
					pageIndicators[i].setBackgroundResource(R.drawable.tab_navi_sel);
				} else {
					pageIndicators[i].setBackgroundResource(R.drawable.tab_navi_normal);
				}

				if (i < this.pageIndexes.length) {
					pageIndicators[i].setVisibility(View.VISIBLE);
				} else {
					pageIndicators[i].setVisibility(View.GONE);
				}
			}

			if (stockData.getCode() != null) {
				updateFavorite(stockData.getCode());
			} else {
				updateFavorite("no");
			}
		}
	}

	/**
	 * Uses the context field, so setup must have run. The button is "on" as soon as any watch-list
	 * group holds an item with this code, and "off" otherwise. The tag lets other code read the
	 * state without checking the drawable.
	 */
	void updateFavorite(String stockCode) {
		LogDao logDao = new LogDao(context);
		ArrayList<GroupItem> groupList = logDao.getGroupList();
		ArrayList<ArrayList<StockData>> otherList = new ArrayList<ArrayList<StockData>>();

		// "no" is the sentinel refreshPages passes for a stock without a code, and it skips the
		// search.
		if (!"no".equals(stockCode)) {
			for (GroupItem group : groupList) {
				otherList.add(logDao.getGroupItems(group.getGroupId()));
			}

			for (ArrayList<StockData> others : otherList) {
				for (StockData item : others) {
					if (stockCode.equals(item.getCode())) {
						favoriteButton.setBackgroundResource(R.drawable.btn_favorite_on_1);
						favoriteButton.setTag("on");
						return;
					}
				}
			}
		}

		favoriteButton.setBackgroundResource(R.drawable.btn_favorite_off_1);
		favoriteButton.setTag("off");
	}

	/**
	 * For classification "1" or "2" the whole market text is appended, e.g. "2" and "1" give "21";
	 * other codes pass unchanged, and the result is null with no stock.
	 */
	private String buildGubun() {
		String gubun = null;
		if (stockData != null) {
			String marketText = stockData.getMarketText();
			gubun = stockData.getGubun();
			if ("1".equals(gubun) || "2".equals(gubun)) {
				gubun = gubun + marketText;
			}
		}
		return gubun;
	}

	@Override
	public void clearDetail() {
		if (detailViews != null) {
			for (DetailViewBase detailView : detailViews) {
				if (detailView != null) detailView.refresh();
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Maps the virtual position back to a page; with the start position of 4992 and 6 pages,
		// moving one page right gives 4993 % 6 = 1, the second dot.
		int pos = arg0 % this.pageCount;
		for (int i = 0; i < this.pageIndexes.length; i++) {
			if (i == pos) {
				pageIndicators[i].setBackgroundResource(R.drawable.tab_navi_sel);
			} else {
				pageIndicators[i].setBackgroundResource(R.drawable.tab_navi_normal);
			}
		}
	}

	@Override
	public void setup(Context context, View rootView, String groupId, int screenNo) {
		this.context = context;
		this.groupId = groupId;
		this.screenNo = screenNo;
	}

	@Override
	public void onItemDeleted(StockData item) {
		callback.onDeleteResult(item);
	}

	@Override
	public void setStockDetail(StockData stock, String exchangeRate) {
		this.stockData = stock;
		if (detailViews != null) {
			for (DetailViewBase detailView : detailViews) {
				if (detailView != null) detailView.setItemData(stock, exchangeRate);
			}
		}
	}

	@Override
	public void updateStock(StockData stock, boolean b) {
		this.stockData = stock;
		// With the flag set, the rebuild is left to the handler one second later instead of
		// running now.
		if (b) {
			handler.sendMessageDelayed(handler.obtainMessage(), 1000);
		} else {
			refreshPages();
		}
	}

	@Override
	public void updateChart(ResponseBuffer buffers, boolean isPast) {
		this.responseBuffer = buffers;
		if (detailViews != null) {
			for (DetailViewBase detailView : detailViews) {
				if (detailView != null) detailView.setItemWithFlag(buffers, isPast);
			}
		}
	}

	public void showToast(String msg) {
		CommonUtil.makeToast(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void setBaseExList(ArrayList baseExList) {

	}

	@Override
	public void updateList(ArrayList list, boolean isPast) {
		if (detailViews != null) {
			for (DetailViewBase detailView : detailViews) {
				if (detailView != null) detailView.setListData(list, isPast);
			}
		}
	}

	@Override
	public void onResult(boolean instant) {
		callback.setPagingLocked(instant);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void refreshStock(StockData stock) {
		this.stockData = stock;
		refreshPages();
	}

	@Override
	public void onClick(View v) {
		if (stockData != null) {
			if (v == moreButton) {
				// The zero test lets the first click through.
				if ((System.currentTimeMillis() - lastClickTime) >= 1000 || lastClickTime == 0) {
					getCheckTime();

					SSIntent intent = new SSIntent();
					intent.putExtra("send_intent_g_id", groupId);
					intent.putExtra("send_intent_gubun", buildGubun());
					intent.putExtra("send_intent_c_id", stockData.getCode());
					intent.setScreenNo(context, 2001);

					((BaseActivity) context).openActivity(intent);
				}
			} else if (v == favoriteButton) {
				if ((System.currentTimeMillis() - lastClickTime) >= 1000 || lastClickTime == 0) {
					getCheckTime();

					final WatchListManagePopup dialog = new WatchListManagePopup(context, stockData.getCode(), buildGubun(), stockData.getCodeName());
					dialog.setOnResultListener(new WidthDeleteListener(this));
					dialog.show();
				}
			}
		}
	}

	public void getCheckTime() {
		lastClickTime = System.currentTimeMillis();
	}

	/**
	 * Hands the update to the UI thread, since Android views may only be changed there.
	 */
	@Override
	public void setSocketDetailData(StockData stock) {
		((Activity) context).runOnUiThread(new WidthUpdateRunnable(this, stock));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Paging is locked for as long as a finger is down. Returning false lets the pager still
		// handle the touch.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			callback.setPagingLocked(true);
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			callback.setPagingLocked(false);
		}
		return false;
	}

	@Override
	public void setEventMode(boolean flag) {
		// The buttons are only changed after refreshPages has created the page array, which is
		// also when they have been looked up.
		if (detailViews != null) {
			for (DetailViewBase detailView : detailViews) {
				if (detailView != null) detailView.setEventMode(flag);
			}
			moreButton.setEnabled(flag);
			favoriteButton.setEnabled(flag);
		}
	}

	@Override
	public void setDailyData(ArrayList dailyList) {
		if (detailViews != null) {
			this.dailyData = dailyList;
			for (DetailViewBase detailView : detailViews) {
				if (detailView != null) detailView.setDailyData(dailyList);
			}
		}
	}

	@Override
	public void setInvestorData(ArrayList investorList) {
		if (detailViews != null) {
			for (DetailViewBase detailView : detailViews) {
				if (detailView != null) detailView.setInvestorData(investorList);
			}
		}
	}

	@Override
	public void reset() {
		// Clears the page content by giving each page a null item, while refresh below calls each
		// page's own reset.
		if (detailViews != null) {
			for (DetailViewBase detailView : detailViews) {
				if (detailView != null) detailView.setItem(null);
			}
		}
	}

	@Override
	public void refresh() {
		if (detailViews != null) {
			for (DetailViewBase detailView : detailViews) {
				if (detailView != null) detailView.reset();
			}
		}
	}
}
