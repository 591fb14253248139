/*
 * Shows a ranked list of stocks, each row carrying rank, name, candle, price, change, trade amount
 * and rate. Whole lists arrive through setDataList, either applied at once or handed to the view's
 * handler with a message. Single live quotes arrive through setSocketData, which finds the row by
 * stock code and posts an updater to the view. Rows are filled by bindItemView, and updateItem
 * re-binds one row only while it is on screen. Row taps are forwarded to the DaegaClickCallback.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivelio.view.CandleView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;

public class WidgetDaegaListView extends ListView implements AdapterView.OnItemClickListener {
	final String tag = "WidgetDaegaListView";

	final int itemLimit = 3;
	DaegaClickCallback callbacks = null;
	Context context = null;
	private WidgetLayout widgetLayout = null;
	private WidgetDaegaListView listView = null;
	DaegaListAdapter adapter = null;
	/**
	 * One shared renderer draws every row's candle into a bitmap; both constructors give it a
	 * transparent background.
	 */
	private CandleView candleDrawer = null;
	ArrayList dataList = null;
	/**
	 * Holds a list that setDataList received with fromSocket false; it is kept here, and dataList
	 * is left unchanged by that call.
	 */
	ArrayList pendingData = null;
	private Handler handler = new DaegaListHandler(this);

	public WidgetDaegaListView(Context context) {
		super(context);

		listView = this;
		adapter = new DaegaListAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);

		candleDrawer = new CandleView(context);
		candleDrawer.setBGColor(getResources().getColor(android.R.color.transparent));

	}

	public WidgetDaegaListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		listView = this;
		adapter = new DaegaListAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);

		candleDrawer = new CandleView(context);
		candleDrawer.setBGColor(getResources().getColor(android.R.color.transparent));

	}

	/**
	 * The index is the data position; the child position is offset by the first visible row, and
	 * rows not on screen are skipped.
	 */
	final void updateItem(int index) {

		if (listView != null) {
			if (index >= listView.getFirstVisiblePosition()
					&& index - listView.getFirstVisiblePosition() < listView.getChildCount()) {
				View view = listView.getChildAt(index - listView.getFirstVisiblePosition());
				if (view != null) {
					try {
						bindItemView(index, view);
					} catch (Exception e) {
						DebugLog.errorSocket32(tag, "updateItem() error: " + e);
					}
				}
			}
		}
	}

	/**
	 * Looks up the row's child views by id and fills them from dataList at index. An index past
	 * the end leaves the row as it was. A null dataList shows placeholders, with the rank still
	 * set.
	 */
	void bindItemView(int index, View view) {
		ImageView candleView = null;
		TextView rankView = null;
		TextView nameView = null;
		TextView priceView = null;
		ImageView arrowView = null;
		TextView daebiView = null;
		TextView trAmountView = null;
		TextView rateView = null;

		candleView = (ImageView) view.findViewById(R.id.img_candle);// 캔들
		rankView = (TextView) view.findViewById(R.id.text_rank);
		nameView = (TextView) view.findViewById(R.id.text_code_name);
		priceView = (TextView) view.findViewById(R.id.text_price);
		arrowView = (ImageView) view.findViewById(R.id.img_arrow);
		daebiView = (TextView) view.findViewById(R.id.text_daebi);
		trAmountView = (TextView) view.findViewById(R.id.text_tr_amount);
		rateView = (TextView) view.findViewById(R.id.text_rate);

		if (dataList != null) {

			if (dataList.size() > index) {
				StockData data = (StockData) dataList.get(index);

				// A two-character gubun splits into change division (first character) and market
				// status (second): "21" gives division 2 and status 1. Any other length uses the
				// whole code as the division and the market text as the status.
				String statusCode = data.getGubun();
				String marketStatus = "";
				String changeDivision = "";
				if (statusCode.length() == 1) {
					changeDivision = data.getGubun();
					marketStatus = data.getMarketText();
				} else if (statusCode.length() == 2) {
					changeDivision = statusCode.substring(0, 1);// 장구분
					marketStatus = statusCode.substring(1, 2);// 구분
				} else {
					changeDivision = data.getGubun();
					marketStatus = data.getMarketText();
				}

				// A null or empty status counts as 0 so the parseInt calls below get a number. A
				// non-numeric division or status throws NumberFormatException, which updateItem
				// catches and logs.
				if (marketStatus == null || marketStatus.equals("")) {
					marketStatus = "0";
				}

				// Rank is one-based, so data index 0 shows as 1.
				rankView.setText("" + (index + 1));

				// The candle is drawn only for division 1 or 2 with status 0, or for any division
				// above 1000. For example "10" draws it, while "21" hides it because status 1 is
				// not 0. INVISIBLE keeps the image's space in the row layout.
				if ((Integer.parseInt(changeDivision) != 1 && Integer.parseInt(changeDivision) != 2
						|| Integer.parseInt(marketStatus) != 0) && Integer.parseInt(changeDivision) <= 1000) {
					candleView.setVisibility(View.INVISIBLE);
				} else {
					// The bounds are 9 by 18 dp converted to pixels. The bitmap is rendered from
					// the open, high, low and current prices.
					candleDrawer.setBounds(0f, 0f, CommonUtil.dpToPx(9, getContext()), CommonUtil.dpToPx(18,
							getContext()));
					candleView.setVisibility(View.VISIBLE);
					candleView.setImageBitmap(candleDrawer.renderBitmap(CommonUtil.toDouble(data.getOpenPrc()),
							CommonUtil.toDouble(data.getHighPrc()), CommonUtil.toDouble(data.getLowPrc()),
							CommonUtil.toDouble(data.getCurrentPrc())));
				}

				String tempStr = data.getCodeName();
				nameView.setText(tempStr);
				// The name is measured at 18 dp against a 117 dp limit. A wider name drops to 14
				// dp and loses characters from the end until it fits at 14 dp. If not even one
				// character fits, the full text stays.
				int strLenth = HomePage.getStringWidthDp(tempStr, 18);
				if (tempStr != null) {
					// 텝스트의 길이를 체크 해서 길이가 존재 할 경우 스트링 자름.
					if (strLenth > 117) {
						nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
						for (int j = tempStr.length(); j > 0; j--) {
							String str = tempStr.substring(0, j);
							int tempStrLength = HomePage.getStringWidthDp(str, 14);
							if (tempStrLength <= 117) {
								nameView.setText(str);
								break;
							}
						}
					} else {
						nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					}
				}
				priceView.setText(data.getCurrentPrc());
				daebiView.setText(CommonUtil.formatNumber(data.getDaebi()));
				ColorStateList color = null;
				// The sign of the rate picks both the arrow and a single colour for price, change
				// and rate. Sign 2 or 1 gives an up arrow, -2 or -1 gives a down arrow, and
				// anything else gives the flat arrow.
				switch (CommonUtil.getChangeSign(data.getRate())) {
					case 2 :// 상한가
						arrowView.setBackgroundResource(R.drawable.arrow_up_02);
						color = getContext().getResources().getColorStateList(R.color.upperlimit_color);
						break;
					case 1 :// 상승
						arrowView.setBackgroundResource(R.drawable.arrow_up_01);
						color = getContext().getResources().getColorStateList(R.color.upperlimit_color);
						break;
					case -2 :// 하한가
						arrowView.setBackgroundResource(R.drawable.arrow_down_02);
						color = getContext().getResources().getColorStateList(R.color.lowestlimit_color);
						break;
					case -1 :// 하락
						arrowView.setBackgroundResource(R.drawable.arrow_down_01);
						color = getContext().getResources().getColorStateList(R.color.lowestlimit_color);
						break;
					case 0 :// 보합
					default :
						arrowView.setBackgroundResource(R.drawable.arrow_same);
						color = getContext().getResources().getColorStateList(R.color.nomal_text_color);
						break;
				}
				priceView.setTextColor(color);
				daebiView.setTextColor(color);

				// Division 1 with status 0 shows the accumulated trade cost, and division 2 with a
				// non-zero status shows the accumulated volume. Every other pair leaves the column
				// as an empty string.
				String tempTrAmount = "";
				if (Integer.parseInt(changeDivision) == 1 && Integer.parseInt(marketStatus) == 0) {
					// 종가 데이터 처리.
					tempTrAmount = data.getAccumTrdCst();
				} else if (Integer.parseInt(changeDivision) == 2 && Integer.parseInt(marketStatus) != 0) {
					// 거래량 처리.
					tempTrAmount = data.getAccumTrdVol();
				}
				// Only a non-null value is trimmed; a null from the getter is passed through
				// unchanged.
				if (tempTrAmount != null) {
					trAmountView.setText(tempTrAmount.trim());
				} else {
					trAmountView.setText(tempTrAmount);
				}

				rateView.setText(CommonUtil.formatNumber(data.getRate()));
				rateView.setTextColor(color);

			}

		} else {
			rankView.setText("" + (index + 1));
			nameView.setText("--");
			priceView.setText("--");
			daebiView.setText("--");
			trAmountView.setText("--");
			rateView.setText("%");

		}

	}

	/**
	 * With fromSocket true, the list replaces dataList at once and the adapter redraws. Otherwise
	 * it is parked in pendingData and message 0 goes to the handler.
	 */
	public void setDataList(ArrayList dataList, boolean fromSocket) {
		if (fromSocket) {
			this.dataList = dataList;
			adapter.notifyDataSetChanged();
		} else {
			pendingData = dataList;
			handler.sendEmptyMessage(0);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Called without a null check, so setCallbacks must have run before any row is tapped.
		callbacks.onDaegaItemClick(view, position, id);

	}

	public void setCallbacks(DaegaClickCallback callbacks) {
		this.callbacks = callbacks;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setSocketData(StockData stock) {

		// A null quote, or a missing or empty list, is ignored.
		if (stock == null || dataList == null || dataList.size() == 0) {
			return;
		}

		int i = 0;
		boolean isExist = false;

		// The search stops at the first row whose code equals the quote's code. If no row matches,
		// nothing is posted.
		for (i = 0; i < dataList.size(); i++) {
			if (((StockData) dataList.get(i)).getCode().equals(stock.getCode())) {
				isExist = true;
				break;
			}

		}

		if (isExist) {
			// Posting runs the row update on the view's UI thread even when the quote arrives from
			// another thread.
			listView.post(new DaegaItemUpdater(this, i, stock));
		}
	}

	public void setWidgetLayout(WidgetLayout widgetLayout) {
		this.widgetLayout = widgetLayout;
	}

}
