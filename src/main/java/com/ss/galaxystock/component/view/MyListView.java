/*
 * Shows a list of StockData rows through MyListAdapter and forwards clicks and scroll states to a
 * ListActionListener set by setCallbak. setListData either swaps a list in at once, after
 * LogDao.applyRates, or parks it in pendingData and messages ListViewHandler. Live quotes come in
 * through setSocketData, which finds the row by code and posts a ListViewItemUpdateTask to the UI
 * thread. onScrollStarted and adjustChecked together keep the check on the same item while rows
 * move. Long-press dragging is gated by exchangeCategories, the sort key and the sort_index
 * preference.
 */
package com.ss.galaxystock.component.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brivelio.view.CandleView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyListView extends BaseListView implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	String tag = "MyListView";

	MyListView self = null;

	MyListAdapter adapter;
	ArrayList<StockData> listData;
	/**
	 * Holds a list passed to setListData with ok false; it is cleared when a list is applied
	 * directly.
	 */
	ArrayList pendingData;

	private Bitmap background = null;
	private Paint paint = new Paint();

	public CandleView backgroundView = null;

	float scrollPosition = 0;
	public int interestMode = 1;
	public boolean enabled = true;
	public boolean selectable = false;
	public boolean exchangeCategories = false;

	/**
	 * onScrollStarted and onScrollStateChanged call this directly, so setCallbak must run before
	 * the list is scrolled.
	 */
	ListActionListener callback;
	/**
	 * Supplies the rates, holdings and profit figures applied to the rows.
	 */
	LogDao calculator;
	private Handler refreshHandler = new ListViewHandler(this);

	Context context;
	String sortKey;

	public MyListView(Context ctx, AttributeSet attr) {

		super(ctx, attr);
		self = this;
		adapter = new MyListAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
		setOnScrollListener(this);
		setOnItemLongClickListener(this);

		backgroundView = new CandleView(ctx);
		backgroundView.setBGColor(getResources().getColor(
				android.R.color.transparent));

		calculator = new LogDao(ctx);
	}

	@Override
	public int getListCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	/**
	 * Empty input gives "". Text with a dot is formatted as a double with two decimals, and other
	 * text as a grouped long: "1234.5" gives "1,234.50" and "1234567" gives "1,234,567". blankZero
	 * turns a zero value into "". Text that fails to parse, such as "1,234", is returned unchanged
	 * after its stack trace is printed.
	 */
	public String formatNumber(String str, boolean blankZero) {
		if (str.length() == 0) {
			return "";
		}

		try {
			if (str.indexOf(".") >= 0) {
				double d = Double.parseDouble(str);

				if (blankZero == true && d == 0)
					return "";

				DecimalFormat form = new DecimalFormat("###,##0.00");
				return form.format(d);
			} else {
				long num = Long.parseLong(str);
				if (blankZero == true && num == 0)
					return "";

				DecimalFormat form = new DecimalFormat("###,###");
				return form.format(num);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;
	}

	/**
	 * Moves the check to follow the checked item after a row moves from source to dest. Example:
	 * with 5 checked, a move from 2 to 7 checks 4, a move from 8 to 3 checks 6, and with 2 checked
	 * a move from 2 to 7 checks 7. lastCheckedPosition comes from onScrollStarted.
	 */
	@Override
	public void adjustChecked(int source, int dest) {
		if (lastCheckedPosition > source) {
			if (lastCheckedPosition > dest) {
				setItemChecked(lastCheckedPosition, true); // no change
			} else {
				setItemChecked(lastCheckedPosition - 1, true); // up one
			}

		} else if (lastCheckedPosition < source) {
			if (lastCheckedPosition < dest) {
				setItemChecked(lastCheckedPosition, true); // no change
			} else {
				setItemChecked(lastCheckedPosition + 1, true); // down one
			}
		} else {
			setItemChecked(dest, true); // the moved one
		}
	}

	@Override
	public void insertItem(int position, StockData data) {
		listData.add(position, data);
	}

	public void initContext(Context cxt, String sk) {
		context = cxt;
		sortKey = sk;
	}

	/**
	 * A null list is ignored. With ok set, the list is adopted as given, rates are applied to it
	 * and the adapter redraws; otherwise it waits in pendingData for refreshHandler.
	 */
	public void setListData(ArrayList al, boolean ok) {
		if (al == null) {
			return;
		}

		if (ok) {
			listData = al;
			calculator.applyRates(listData, false);
			pendingData = null;
			adapter.notifyDataSetChanged();
		} else {
			pendingData = al;
			refreshHandler.sendMessage(refreshHandler.obtainMessage(0));
		}
	}

	@Override
	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void removeItem(int position) {
		listData.remove(position);
	}

	@Override
	public void scheduleRefresh() {
		// Posts message 0 to delayedHandler 100 ms later.
		delayedHandler.sendMessageDelayed(delayedHandler.obtainMessage(0), 100);
	}

	@Override
	public void onPositionSelected(int position) {
		if (listData == null || listData.size() == 0) {
			return;
		}

		if (callback != null) {
			callback.setMode(position);
		}
	}

	/**
	 * Saves the checked position for adjustChecked before unchecking it.
	 */
	@Override
	public void onScrollStarted() {
		callback.setEditable(true);
		lastCheckedPosition = getCheckedItemPosition();
		setItemChecked(getCheckedItemPosition(), false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Tiles the background bitmap down the left edge ten times; for example, a 60 px tall
		// bitmap covers y from 0 to 600.
		if (background != null) {
			int height = background.getHeight();

			for (int index = 0; index < 10; index++) {
				canvas.drawBitmap(background, 0, index * height, paint);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With an empty list a tap calls onShow; otherwise it asks the callback to scroll to the
		// tapped position.
		if (listData == null || listData.size() == 0) {
			if (callback != null) {
				callback.onShow();
			}
		} else {
			if (callback != null) {
				callback.scrollTo(position);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Dragging needs exchangeCategories, a non-empty list, a sort key other than "0" and a
		// sort_index of 0; a "0" sort key or a non-zero sort_index shows a toast and returns
		// false.
		if (exchangeCategories == false || listData.size() == 0) {
			return false;
		}

		if ("0".equals(sortKey)) {
			CommonUtil.makeToast(context, R.string.mypage_massage_text04,
					Toast.LENGTH_LONG).show();
		}

		else if (PrefUtil.getIntPref(context, "sort_index") != 0) { // not basic
																	// sort only
			CommonUtil.makeToast(context, R.string.mypage_massage_text03,
					Toast.LENGTH_LONG).show();
		} else {
			return super.onItemLongClick(parent, view, position, id);
		}

		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// no op
	}

	int scrollState = 0;
	private Handler delayedHandler = new ListViewMessageHandler(this);

	int lastCheckedPosition = -1;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// scrollState records 0 for idle and 2 for fling; a touch scroll only tells the callback
		// to hide.
		switch (scrollState) {
		case SCROLL_STATE_TOUCH_SCROLL:
			callback.onHide();
			break;
		case SCROLL_STATE_IDLE:
			this.scrollState = 0;
			callback.reset();
			break;
		case SCROLL_STATE_FLING:
			this.scrollState = 2;
			break;
		}
	}

	public void setBgResource(int id) {
		background = BitmapFactory.decodeResource(getResources(), id);
	}

	public void setCallbak(ListActionListener listener) {
		callback = listener;
	}

	public void setSocketData(StockData data) {
		// Only the first row whose code matches data's code is updated. The cast needs the context
		// from initContext to be an Activity. No match means no update, and any exception is
		// swallowed.
		if (data == null || listData == null) {
			return;
		}
		try {
			int size = listData.size();

			int selected = 0;
			boolean found = false;
			if (listData.size() > 0) {
				for (int index = 0; index < size; index++) {
					if (data.getCode().equals(
							listData.get(index).getCode())) {
						selected = index;
						found = true;
						break;
					}
				}
			}

			if (found) {
				((Activity) context).runOnUiThread(new ListViewItemUpdateTask(
						this, selected, data));
			}
		} catch (Exception e) {
		}

	}

	public void setindex(int index) {
		setItemChecked(index, true);
	}

	// Puts the profit values from the calculator into the stock data
	public void setsuik(StockData data) {
		// Splits the stock type the same way as the detail view: a one-character gubun plus the
		// market text, or the two characters of a two-character gubun. Only type 1 and 0 goes on
		// to the profit step.
		String gubun = data.getGubun();
		String gubun_1 = "0";
		String gubun_2 = "0";

		if (gubun.length() == 1) {
			gubun_1 = data.getGubun();
			gubun_2 = data.getMarketText();
		} else if (gubun.length() == 2) {
			gubun_1 = gubun.substring(0, 1);
			gubun_2 = gubun.substring(1, 2);
		} else {
			gubun_1 = data.getGubun();
			gubun_2 = data.getMarketText();
		}

		if (Integer.parseInt(gubun_1) == 1 && Integer.parseInt(gubun_2) == 0) {

			String result[] = calculator.getHolding(data.getCode());
			// A holding of "0" or "" means nothing is held, so the extra info is left as it is.
			// Otherwise the current price with commas stripped, for example "12,500" to "12500",
			// and both holding fields go to calculateProfit. Its fourth and fifth results fill
			// extra info 04 and 05.
			if ("0".equals(result[0]) || "".equals(result[0])) {
			} else {
				String orderPrc = data.getCurrentPrc().replaceAll("\\,", ""); // 현재가

				String result_arry[] = calculator.calculateProfit(data.getCode(),
						orderPrc, result[0], result[1]);
				data.setExtraInfo04(result_arry[3]);
				data.setExtraInfo05(result_arry[4]);
			}
		}
	}
}
