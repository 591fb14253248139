/*
 * Shows a small chart of the current stock's intraday prices as one page of the stock detail
 * pager. The stock arrives through setItemData, and chart data arrives through setItem or
 * setItemWithFlag; each posts a message to ChartTodayHandler. refreshChart draws the chart with
 * buildChartBitmap only when the chart data belongs to the current stock and the classification
 * pair is "1" or "2" with "0". Touches on the chart are reported to the callback, and its click
 * listener leads to openChart. setupView must run before any item arrives, because the click and
 * visibility code uses the layout it looks up.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.CategoryData;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.chart.TextBuffers;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;
import com.brivelio.view.ChartImageExporter;

import java.io.File;
import java.util.ArrayList;

public class MyDetailViewWidthContentChartToday extends DetailViewBase implements View.OnClickListener, View.OnTouchListener {

	RelativeLayout chartLayout;

	ResponseBuffer responseBuffer;
	StockData stockData;

	String firstCode, secondCode, stockCode, resultCode, groupId;
	/**
	 * Starts as "0" so the first stock always counts as a change in refreshFromStock.
	 */
	String lastStockCode = "0";

	/**
	 * Set by setEventMode and applied to the chart layout each time it is redrawn.
	 */
	boolean clickable = true;
	long lastClickTime = 0;

	private Handler handler = new ChartTodayHandler(this);

	Context context;

	@Override
	public void refresh() {

	}

	public MyDetailViewWidthContentChartToday(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	/**
	 * Needs chartLayout, so it only works after setupView.
	 */
	private void updateClickable() {
		chartLayout.setClickable(clickable);
	}

	/**
	 * Visibility is decided only when the stock code changes, so repeated updates of the same
	 * stock keep the layout as it is. When the code part of a one-character classification has
	 * empty market text, secondCode keeps its previous value.
	 */
	final void refreshFromStock() {
		if (stockData == null) {
			clearCodes();
		} else {
			this.firstCode = "0";

			if (stockData.getGubun()
			             .length() == 1) {
				this.firstCode = stockData.getGubun();
				if (stockData.getMarketText()
				             .length() > 0) {
					this.secondCode = String.valueOf(stockData.getMarketText()
					                                          .charAt(0));
				}
			} else {
				this.firstCode = String.valueOf(stockData.getGubun()
				                                         .charAt(0));
				this.secondCode = String.valueOf(stockData.getGubun()
				                                          .charAt(1));
			}

			if (!lastStockCode.equals(stockData.getCode())) {
				lastStockCode = stockData.getCode();
				clearCodes();

				if (("1".equals(this.firstCode) || "2".equals(this.firstCode)) && "0".equals(this.secondCode)) {
					setLayoutVisibility(View.VISIBLE);
				} else {
					setLayoutVisibility(View.GONE);

				}
			}
			
			updateClickable();
		}
	}

	private String buildGubun() {
		String gubun = null;
		if (("1".equals(firstCode) || "2".equals(firstCode))) {
			gubun = firstCode + secondCode;
		} else {
			gubun = firstCode;
		}
		return gubun;
	}

	/**
	 * The view argument is not read. The chart is drawn at 360 by 206 dp in the mode chosen from
	 * the classification pair, and pairs that match no case keep mode 0. Returns null when the
	 * buffer has no categories, when no category is named baseCode, or when drawing throws.
	 */
	public Bitmap buildChartBitmap(ImageView view, String baseCode) {

		int iWidth = CommonUtil.dpToPx(360, context);
		int iHeight = CommonUtil.dpToPx(206, context);

		int mode = 0;

		if (this.firstCode.equals("1")) {

			if (this.secondCode.equals("0")) {
				mode = 0;

			} else if (this.secondCode.equals("1")) {
				mode = 6;
			}
		} else if (this.firstCode.equals("2")) {

			if (this.secondCode.equals("0")) {
				mode = 1;

			} else if (this.secondCode.equals("1")) {
				mode = 7;
			}
		} else if (this.firstCode.equals("3")) {
			mode = 4;
		} else if (this.firstCode.equals("4")) {
			mode = 3;
		} else if (this.firstCode.equals("5")) {
			mode = 5;
		}

		Bitmap chartBitmap = null;
		ChartImageExporter pit = new ChartImageExporter(context);
		if (responseBuffer.getItems()
		                  .size() != 0) {
			ArrayList<CategoryData> category = responseBuffer.getItems();
			category.get(0).getCode();

			boolean isBase = false;

			// A base code of "0" with no matching category gives up early, after the layout has
			// already been shown.
			for (CategoryData item : category) {
				if (baseCode.equals(item.getName())) {
					isBase = true;
				}
			}

			if ("0".equals(baseCode)) {
				setLayoutVisibility(View.VISIBLE);
			}

			if (!isBase && "0".equals(baseCode)) {
				return chartBitmap;
			}

			if ("0".equals(baseCode)) {
				pit.setDateType(203);
			} else {
				pit.setDateType(200);
			}

			try {
				for (CategoryData item : category) {
					if (baseCode.equals(item.getName())) {
						try {
							// A category code that is not a number leaves the base line unset
							// instead of failing the chart.
							double baseLine = Double.valueOf(item.getCode());
							pit.setBaseLine(baseLine);
						} catch (Exception e) {
						}

						ArrayList<TextBuffers> entryItems = item.getEntries();
						String[] labelData = new String[entryItems.size()];
						double[] highData = new double[entryItems.size()];
						double[] middleData = new double[entryItems.size()];
						double[] lowData = new double[entryItems.size()];
						double[] tunoverData = new double[entryItems.size()];
						double[] priceData = new double[entryItems.size()];
						// Each entry supplies one point, and any empty field becomes 0 so all six
						// arrays keep the same length.
						for (int i = 0; i < entryItems.size(); i++) {
							TextBuffers entryItem = entryItems.get(i);
							labelData[i] = entryItem.getName();

							if (entryItem.getSummary()
							             .isEmpty()) {
								highData[i] = 0;
							} else {
								highData[i] = CommonUtil.toDouble(entryItem.getSummary());
							}
							if (entryItem.getContent()
							             .isEmpty()) {
								middleData[i] = 0;
							} else {
								middleData[i] = CommonUtil.toDouble(entryItem.getContent());
							}

							if (entryItem.getAuthor()
							             .isEmpty()) {
								lowData[i] = 0;
							} else {
								lowData[i] = CommonUtil.toDouble(entryItem.getAuthor());
							}

							if (entryItem.getDate()
							             .isEmpty()) {
								tunoverData[i] = 0;
							} else {
								tunoverData[i] = CommonUtil.toDouble(entryItem.getDate());
							}

							if (entryItem.getUrl()
							             .isEmpty()) {
								priceData[i] = 0;
							} else {
								priceData[i] = CommonUtil.toDouble(entryItem.getUrl());
							}
						}
						try {
							// The image key is the stock code with the base code appended, e.g.
							// "123456" and "0" give "1234560".
							chartBitmap = pit.saveChartImage(stockData.getCode() + baseCode, labelData, highData, middleData, lowData, tunoverData, priceData, mode, 25f, iWidth, iHeight, 888);
							return chartBitmap;
						} catch (Exception e) {
							return chartBitmap;
						}
					}
				}
			} catch (IndexOutOfBoundsException e) {
				return chartBitmap;

			}
		}
		return null;
	}

	public void setLayoutVisibility(int visibility) {

		// Looks the layout up on every call instead of using chartLayout, so it also works before
		// setupView.
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.mypage_twopane_detail_chart_today);
		layout.setVisibility(visibility);
	}
	
	@Override
	public void setupView(Context context, View root, String groupId, int screenNo) {
		this.context = context;
		this.groupId = groupId;

		chartLayout = (RelativeLayout) findViewById(R.id.mypage_twopane_detail_chart_today);
		chartLayout.setOnTouchListener(this);

		chartLayout.setOnClickListener(new ChartTodayTab0Listener(this));

	}

	@Override
	public void setItemData(StockData stock, String exchangeRate) {
		this.stockData = stock;

		if (this.stockData != null) handler.sendMessage(handler.obtainMessage(0));
	}

	@Override
	public void setListData(ArrayList listData, boolean isKosdaq) {}

	/**
	 * Shows a cached image at once from the stock code plus "0". The path is in the app's cache
	 * folder on external storage when that is readable, and in its internal files folder
	 * otherwise. It then keeps the new buffer and asks the handler to draw.
	 */
	@Override
	public void setItem(ResponseBuffer item) {
		if (stockData != null) {

			if (stockData.getGubun()
			             .length() == 1) {
				this.firstCode = stockData.getGubun();
				if (stockData.getMarketText()
				             .length() > 0) {
					this.secondCode = String.valueOf(stockData.getMarketText()
					                                          .charAt(0));
				}
			} else {
				this.firstCode = String.valueOf(stockData.getGubun()
				                                         .charAt(0));
				this.secondCode = String.valueOf(stockData.getGubun()
				                                          .charAt(1));
			}
			this.stockCode = stockData.getCode();

			chartLayout.setClickable(clickable);
			ImageView view = (ImageView) findViewById(R.id.iv_chart_today);
			view.setVisibility(View.VISIBLE);
			if (("1".equals(firstCode) || "2".equals(firstCode)) && "0".equals(secondCode)) {

				setLayoutVisibility(View.VISIBLE);

				String sd = context.getFilesDir()
				                   .getAbsolutePath();

				// prefer the app's cache folder on external storage when it is readable
				File f = Environment.getExternalStorageDirectory();
				if (f.canRead()) sd = f + "/Android/data/" + context.getApplicationInfo().packageName + "/cache";

				String base = sd + "/samsungPopCache.nomedia/" + stockCode;

				view.setImageBitmap(loadScaledBitmap(base + 0, 360f, 206f));
			}
		}
		this.responseBuffer = item;
		if (responseBuffer != null) handler.sendMessage(handler.obtainMessage(1));
	}

	@Override
	public void setDailyData(ArrayList dailyList) {

	}

	@Override
	public void setInvestorData(ArrayList investorList) {

	}

	@Override
	public void setItemWithFlag(ResponseBuffer item, boolean isPast) {
		this.responseBuffer = item;
		if (responseBuffer != null) handler.sendMessage(handler.obtainMessage(1));
	}

	/**
	 * Ignores clicks less than a second after the previous one, and always sends group id "0".
	 */
	public void openChart(String chartType) {

		if ((System.currentTimeMillis() - lastClickTime) >= 1000 || lastClickTime == 0) {
			getCheckTime();

			SSIntent intent = new SSIntent();
			intent.setScreenNo(context, 7200);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			try {
				intent.putExtra("send_intent_g_id", "0");
				intent.putExtra("send_intent_gubun", buildGubun());
				intent.putExtra("send_intent_c_id", stockData.getCode());
				intent.putExtra("send_intent_chart_id", chartType);
			} catch (Exception e) {
				e.printStackTrace();
			}

			((BaseActivity) context).openActivity(intent);
		}
	}

	public void getCheckTime() {
		lastClickTime = System.currentTimeMillis();
	}

	public void refreshChart() {
		if (responseBuffer != null && stockData != null) {
			resultCode = responseBuffer.getResult();
			stockCode = stockData.getCode();
			// The buffer's result must equal the current stock code, so chart data that arrives
			// for a previously selected stock is not drawn.
			if (resultCode.equals(stockCode)) {
				chartLayout.setClickable(clickable);
				ImageView view = (ImageView) findViewById(R.id.iv_chart_today);
				view.setVisibility(View.VISIBLE);
				if (("1".equals(firstCode) || "2".equals(firstCode)) && "0".equals(secondCode)) {
					setLayoutVisibility(View.VISIBLE);
					ImageView iv = (ImageView) findViewById(R.id.iv_chart_today);
					Bitmap chartGraph = null;
					try {
						chartGraph = buildChartBitmap(iv, "0");
						iv.setImageBitmap(chartGraph);
						iv.setVisibility(View.VISIBLE);
					} catch (NullPointerException e) {
						setLayoutVisibility(View.GONE);
					}

				}
			}
		}
	}

	/**
	 * Clearing the codes makes refreshChart skip drawing until new chart data for the stock
	 * arrives.
	 */
	public void clearCodes() {
		resultCode = "";
		stockCode = "";
		onItemCleared();
	}

	public void onItemCleared() {

	}

	public Object getInstance() {
		return this;
	}

	@Override
	public void reset() {}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Reports a finger down or up so the pager can lock paging during the touch. Returning
		// false still lets the click listener fire.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			callback.onResult(true);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			callback.onResult(false);
		}
		return false;
	}

	@Override
	public void setEventMode(boolean flag) {
		this.clickable = flag;
		updateClickable();
	}
}
