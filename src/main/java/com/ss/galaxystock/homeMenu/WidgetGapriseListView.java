/*
 * Shows a short list of stock rows in a home widget, filling each row from a StockData entry with
 * its name, price, change, rate, total amount, a candle image and a memo badge. setData either
 * swaps the list and refreshes the adapter at once, or stores it in pendingItems and signals the
 * handler built with this view. setSocketData finds the row whose code matches a live quote and
 * posts an updater for it to the view's queue. updateItem rebinds one row only while it is laid
 * out. Row clicks go to the callback from setCallbacks, so that callback must be set before rows
 * can be clicked.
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

public class WidgetGapriseListView extends ListView implements AdapterView.OnItemClickListener {
	final String tag = "WidgetGapriseListView";
	final int visibleCount = 3;
	GapriseClickCallback callback = null;
	Context context = null;
	private WidgetLayout widgetLayout = null;
	private WidgetGapriseListView listView = null;
	GapriseListAdapter adapter = null;
	/**
	 * One candle renderer is shared by every row, and bindItemView resets its bounds before each
	 * render.
	 */
	private CandleView candleDrawer = null;
	/**
	 * These are the rows now bound; null means no data yet, which bindItemView shows as
	 * placeholders.
	 */
	ArrayList items = null;
	/**
	 * This holds a list handed over by setData in its deferred path; items is not changed there.
	 */
	ArrayList pendingItems = null;
	private Handler handler = new GapriseHandler(this);

	public WidgetGapriseListView(Context context) {
		super(context);
		listView = this;
		adapter = new GapriseListAdapter(this);
		this.setAdapter(adapter);
		this.setOnItemClickListener(this);

		candleDrawer = new CandleView(context);
		// The transparent background lets the rendered candle bitmap sit over the row.
		candleDrawer.setBGColor(getResources().getColor(android.R.color.transparent));
	}

	public WidgetGapriseListView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		listView = this;
		adapter = new GapriseListAdapter(this);
		this.setAdapter(adapter);
		this.setOnItemClickListener(this);

		candleDrawer = new CandleView(paramContext);
		candleDrawer.setBGColor(getResources().getColor(android.R.color.transparent));
	}

	/**
	 * The index is the data position; the child position is offset by the first visible row.
	 * Rows that are not laid out are skipped, and any failure while binding, such as a
	 * non-numeric market code, is logged rather than thrown.
	 */
	final void updateItem(int index) {
		// With the first visible row at 5 and 3 children, indexes 5 to 7 map to children 0 to 2,
		// and index 4 or 8 is skipped.
		if (listView != null && index >= listView.getFirstVisiblePosition()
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

	/**
	 * Fills one row view from items at index. A null items shows placeholders; an index past the
	 * end leaves the view unchanged.
	 */
	void bindItemView(int index, View view) {

		ImageView img_candle = (ImageView) view.findViewById(R.id.img_candle);
		ImageView img_memo = (ImageView) view.findViewById(R.id.img_memo);
		TextView text_total_price = (TextView) view.findViewById(R.id.text_total_price);
		TextView text_total_price_01 = (TextView) view.findViewById(R.id.text_total_price_01);
		TextView text_total_price_02 = (TextView) view.findViewById(R.id.text_total_price_02);
		TextView text_code_name = (TextView) view.findViewById(R.id.text_code_name);
		TextView text_price = (TextView) view.findViewById(R.id.text_price);
		ImageView img_arrow = (ImageView) view.findViewById(R.id.img_arrow);
		TextView text_daebi = (TextView) view.findViewById(R.id.text_daebi);
		TextView text_rate = (TextView) view.findViewById(R.id.text_rate);

		if (items != null) {

			if (items.size() > index) {

				StockData data = (StockData) items.get(index);
				String mkt_gu_c = data.getGubun();
				String market_type = "";
				String market_mu_type = "";
				// A one-character code is the market type, with the sub-type from the market text.
				// A two-character code is split, so "10" gives type 1 and sub-type 0. Any other
				// length is used whole.
				if (mkt_gu_c.length() == 1) {
					market_type = data.getGubun();
					market_mu_type = data.getMarketText();
				} else if (mkt_gu_c.length() == 2) {
					market_type = mkt_gu_c.substring(0, 1);
					market_mu_type = mkt_gu_c.substring(1, 2);
				} else {
					market_type = data.getGubun();
					market_mu_type = data.getMarketText();
				}

				// A missing sub-type counts as 0, so a one-character code with no market text is
				// treated like sub-type 0.
				if(market_mu_type == null || market_mu_type.equals("")){
					market_mu_type = "0";
				}

				// 캔들 정보
				if ((Integer.parseInt(market_type) == 1 || Integer.parseInt(market_type) == 2) && Integer.parseInt(market_mu_type) == 0 ||
						(Integer.parseInt(market_type) > 1000)) {
						// Because && binds tighter than ||, this runs for type 1 or 2 with
						// sub-type 0, or for any type above 1000: "10" draws a candle, "21" does
						// not, and "1001" does.
						candleDrawer.setBounds((float) 0, (float) 0, (float) CommonUtil.dpToPx(9, getContext()), (float) CommonUtil.dpToPx(18, getContext()));
					img_candle.setVisibility(View.VISIBLE);
					// The candle is drawn from the open, high, low and current prices.
					img_candle.setImageBitmap(candleDrawer.renderBitmap(CommonUtil.toDouble(data.getOpenPrc()).doubleValue(), CommonUtil.toDouble(data.getHighPrc()).doubleValue(),
							CommonUtil.toDouble(data.getLowPrc()).doubleValue(), CommonUtil.toDouble(data.getCurrentPrc()).doubleValue()));
				}else{
					// INVISIBLE keeps the candle's space, so the row layout does not shift.
					img_candle.setVisibility(View.INVISIBLE);
				}

				// 이미지
				if (data.getExtraInfo02() != null && !"".equals(data.getExtraInfo02())) {
					// ExtraInfo02 values 0 and 1 share the first badge, 2 picks the second and 4
					// the third. Any other number, such as 3, makes the image visible but keeps
					// its previous background.
					img_memo.setVisibility(View.VISIBLE);
					switch (Integer.parseInt(data.getExtraInfo02())) {
					case 0:
					case 1:
						img_memo.setBackgroundResource(R.drawable.item_sign_box_01);
						break;
					case 2:
						img_memo.setBackgroundResource(R.drawable.item_sign_box_02);
						break;
					case 4:
						img_memo.setBackgroundResource(R.drawable.item_sign_box_03);
						break;
					}
				}else if (data.getExtraInfo03() != null && data.getExtraInfo03().length() > 0) {
					// This is reached only when ExtraInfo02 is empty, so any non-empty ExtraInfo03
					// shows the fourth badge.
					img_memo.setVisibility(View.VISIBLE);
					img_memo.setBackgroundResource(R.drawable.item_sign_box_04);
				} else {
					img_memo.setVisibility(View.INVISIBLE);
				}

				String code_name = data.getCodeName();
				text_code_name.setText(code_name);
				//종목명
				int nPixel = HomePage.getStringWidthDp(code_name, 18);
				// A name wider than 136 at size 18 switches to size 14 and is cut to the longest
				// prefix that fits 136 at that size. If no prefix fits, the full name set above
				// stays.
				if (code_name != null) {
					if (nPixel > 136) {
						text_code_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
						int count = code_name.length();
						while (count > 0) {
							code_name = code_name.substring(0, count);
							nPixel = HomePage.getStringWidthDp(code_name, 14);
							if (nPixel <= 136) {
								text_code_name.setText(code_name);
								break;
							}
							count--;
						}
					} else {
						// Narrow names are set back to 18, since a recycled row may still carry
						// size 14.
						text_code_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					}
				}
				//현재가
				text_price.setText(data.getCurrentPrc());
				//대비
				text_daebi.setText(CommonUtil.formatNumber(data.getDaebi()));

				//화살표, 색상
				ColorStateList text_color;
				// The sign of the rate picks the arrow: -2 and -1 point down, 1 and 2 point up,
				// and anything else is flat. The matching colour is reused for price, change and
				// rate.
				switch (CommonUtil.getChangeSign(data.getRate())) {
					case -2:
						img_arrow.setBackgroundResource(R.drawable.arrow_down_02);
						text_color = getContext().getResources().getColorStateList(R.color.lowestlimit_color);
						break;
					case -1:
						img_arrow.setBackgroundResource(R.drawable.arrow_down_01);
						text_color = getContext().getResources().getColorStateList(R.color.lowestlimit_color);
						break;
					case 1:
						img_arrow.setBackgroundResource(R.drawable.arrow_up_01);
						text_color = getContext().getResources().getColorStateList(R.color.upperlimit_color);
						break;
					case 2:
						img_arrow.setBackgroundResource(R.drawable.arrow_up_02);
						text_color = getContext().getResources().getColorStateList(R.color.upperlimit_color);
						break;
					default:
						img_arrow.setBackgroundResource(R.drawable.arrow_same);
						text_color = getContext().getResources().getColorStateList(R.color.nomal_text_color);
						break;
				}
				text_price.setTextColor(text_color);
				text_daebi.setTextColor(text_color);

				String total_price = "";
				// 총액
				total_price = data.getMktPrcTAmt();
				// A missing total is shown as empty text rather than null.
				if(total_price == null){
					total_price = "";
				}
				text_total_price.setText(total_price);
				// The total views are made visible on every bind, whatever state a recycled row
				// had.
				text_total_price.setVisibility(View.VISIBLE);
				text_total_price_01.setVisibility(View.VISIBLE);
				text_total_price_02.setVisibility(View.VISIBLE);
				//등락율
				text_rate.setText(CommonUtil.formatNumber(data.getRate()));
				text_rate.setTextColor(text_color);
			}
		} else {
			// Without data, the row shows dashes and a bare percent sign.
			text_code_name.setText("--");
			text_price.setText("--");
			text_daebi.setText("--");
			text_total_price.setText("--");
			text_total_price.setVisibility(View.VISIBLE);
			text_total_price_01.setVisibility(View.VISIBLE);
			text_total_price_02.setVisibility(View.VISIBLE);
			text_rate.setText("%");
		}
	}


    /**
     * When direct is true, the list is applied and the adapter refreshed on the calling thread.
     * Otherwise the list waits in pendingItems, and message 0 goes to the handler.
     */
    public void setData(ArrayList list, boolean direct) {
    	if (direct) {
    		items = list;
    		this.adapter.notifyDataSetChanged();
    	} else {
    		pendingItems = list;
    		handler.sendEmptyMessage(0);
    	}
	}

    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The view, position and id are passed through unchanged.
		callback.onGapriseItemClick(view, position, id);
	}

	public void setCallbacks(GapriseClickCallback callback) {
		this.callback  = callback;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	
	// 실시간
	public void setSocketData(StockData stockData) {
		// A quote is ignored until rows exist.
		if (stockData == null || items == null || items.size() == 0)
			return;

		int row = -99;
		boolean isExist = false;
		// Codes are compared in order, and the first row with an equal code is used.
		for (int i = 0; i < items.size(); i++) {
			StockData data = (StockData) items.get(i);
			if (data.getCode().equals(stockData.getCode())) {
				row = i;
				isExist = true;
				break;
			}
		}
		if (isExist) {
			// Posting to the view queues the row update on the UI thread, so this method can be
			// called from a socket thread.
			listView.post(new GapriseItemUpdater(this, row, stockData));
		}
	}

	public void setWidgetLayout(WidgetLayout layout) {
		widgetLayout = layout;
	}

}
