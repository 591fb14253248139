/*
 * Builds an investor trading table inside the layout_twojaja container of a stock detail screen.
 * setupView finds that container, setInvestorData stores the rows, and setItemData stores the
 * stock and posts message 0 to TwojajaHandler. refreshUnit reads the stock's two type digits from
 * gubun, or from gubun plus the market text, hides the container, and refills it through
 * populateList for types "10" and "20" only. populateList inflates a header row and up to seven
 * data rows through createRow, which picks a row layout by line type, and setRowColors, which
 * colors each value cell by the sign of its text.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.OrderRecord;
import com.eltevia.mc.db.StockData;

import java.util.ArrayList;

public class MyDetailViewWidthContentTwojaja extends DetailViewBase {

	/**
	 * First and second digits of the stock type, filled in by refreshUnit and compared there
	 * against "1" or "2" and "0".
	 */
	String unitFirst;
	String unitSecond;
	/**
	 * Text color for every header cell; data cells get their colors from colorFor instead.
	 */
	private int headColor = R.color.current_list_head;
	String defaultValue = "0";
	
	// basic data
	String uid;
	int viewType;
	Context context;
	LinearLayout layout;

	StockData detailData;
	/**
	 * OrderRecord rows from setInvestorData; populateList casts each element to OrderRecord and
	 * shows at most the first seven.
	 */
	ArrayList investorData;
	
	boolean enabled = true;
	/**
	 * Set to the current time in milliseconds by getCheckTime.
	 */
	long checkTime = 0;
	
	public MyDetailViewWidthContentTwojaja(Context contextview, AttributeSet attrs) {
		super(contextview, attrs);
		context = contextview;
	}
	
	
	/**
	 * Inflates the layout for lineType and fills as many text cells as that layout has: four for
	 * types 1, 2, 3 and 7, two for 4, one for 5 and three for 6. An unknown type inflates nothing
	 * and returns null.
	 */
	private View createRow(int lineType, String v1, String v2, String v3, String v4) {
		View item = null;
		item = inflateRow(lineType);
		if (null != item) {
			switch (lineType) {
			case 1:
			case 2:
			case 3:
			case 7:
				setFourTexts(item, v1, v2, v3, v4);
				break;
			case 4:
				setTwoTexts(item, v1, v2);
				break;
			case 5:
				setOneText(item, v1);
				break;
			case 6:
				setThreeTexts(item, v1, v2, v3);
				break;
			}
		}
		return item;
	}

	/**
	 * Looks up item_list_value_1 up to item_list_value_numText in parentView and sets them to
	 * v1..v4 in order. Values past numText are ignored, any other numText leaves the row
	 * unchanged, and a null view is returned as is.
	 */
	private View setRowTexts(View parentView, int numText, String v1, String v2, String v3, String v4) {

		if (null != parentView) {
			TextView tv1, tv2, tv3, tv4;

			switch (numText) {
			case 1:
				tv1 = (TextView) parentView.findViewById(R.id.item_list_value_1);
				tv1.setText(v1);

				break;

			case 2:
				tv1 = (TextView) parentView.findViewById(R.id.item_list_value_1);
				tv2 = (TextView) parentView.findViewById(R.id.item_list_value_2);

				tv1.setText(v1);

				tv2.setText(v2);

				break;

			case 3:
				tv1 = (TextView) parentView.findViewById(R.id.item_list_value_1);
				tv2 = (TextView) parentView.findViewById(R.id.item_list_value_2);
				tv3 = (TextView) parentView.findViewById(R.id.item_list_value_3);

				tv1.setText(v1);

				tv2.setText(v2);

				tv3.setText(v3);

				break;

			case 4:
				tv1 = (TextView) parentView.findViewById(R.id.item_list_value_1);
				tv2 = (TextView) parentView.findViewById(R.id.item_list_value_2);
				tv3 = (TextView) parentView.findViewById(R.id.item_list_value_3);
				tv4 = (TextView) parentView.findViewById(R.id.item_list_value_4);

				tv1.setText(v1);

				tv2.setText(v2);

				tv3.setText(v3);

				tv4.setText(v4);

				break;
			}
		}
		return parentView;

	}
	
	/**
	 * The one- to four-text helpers pad the unused values with empty strings, which setRowTexts
	 * never reads for that count.
	 */
	private View setOneText(View parentView, String v1) {
		return setRowTexts(parentView, 1, v1, "", "", "");
	}

	private View setTwoTexts(View parentView, String v1, String v2) {
		return setRowTexts(parentView, 2, v1, v2, "", "");
	}

	private View setThreeTexts(View parentView, String v1, String v2, String v3) {
		return setRowTexts(parentView, 3, v1, v2, v3, "");
	}

	private View setFourTexts(View parentView, String v1, String v2, String v3, String v4) {
		return setRowTexts(parentView, 4, v1, v2, v3, v4);
	}

	// numColor is the row layout type, as in createRow
	private void setRowColors(View parentView, int numColor, int color1, int color2, int color3, int color4) {
		if (null != parentView) {
			TextView tv1, tv2, tv3, tv4;

			// Cell counts per type match createRow: type 5 colors one cell, 4 two, 6 three, and 1,
			// 2, 3 and 7 four; any other type changes nothing.
			switch (numColor) {
			case 5:

				tv1 = (TextView) parentView.findViewById(R.id.item_list_value_1);

				// A color of 0 keeps the color from the row layout; populateList relies on this
				// for the date column of data rows.
				if (color1 != 0)
					tv1.setTextColor(getResources().getColor(color1));

				break;

			case 4:
				tv1 = (TextView) parentView.findViewById(R.id.item_list_value_1);
				tv2 = (TextView) parentView.findViewById(R.id.item_list_value_2);

				if (color1 != 0)
					tv1.setTextColor(getResources().getColor(color1));

				if (color2 != 0)
					tv2.setTextColor(getResources().getColor(color2));

				break;

			case 6:

				tv1 = (TextView) parentView.findViewById(R.id.item_list_value_1);
				tv2 = (TextView) parentView.findViewById(R.id.item_list_value_2);
				tv3 = (TextView) parentView.findViewById(R.id.item_list_value_3);

				if (color1 != 0)
					tv1.setTextColor(getResources().getColor(color1));

				if (color2 != 0)
					tv2.setTextColor(getResources().getColor(color2));

				if (color3 != 0)
					tv3.setTextColor(getResources().getColor(color3));

				break;

			case 1:
			case 2:
			case 3:
			case 7:

				tv1 = (TextView) parentView.findViewById(R.id.item_list_value_1);
				tv2 = (TextView) parentView.findViewById(R.id.item_list_value_2);
				tv3 = (TextView) parentView.findViewById(R.id.item_list_value_3);
				tv4 = (TextView) parentView.findViewById(R.id.item_list_value_4);

				if (color1 != 0)
					tv1.setTextColor(getResources().getColor(color1));

				if (color2 != 0)
					tv2.setTextColor(getResources().getColor(color2));

				if (color3 != 0)
					tv3.setTextColor(getResources().getColor(color3));

				if (color4 != 0)
					tv4.setTextColor(getResources().getColor(color4));

				break;
			}
		}
	}
	
	/**
	 * Maps line types 1 to 7 to current_pane_list_item_1 to _7 and returns null for any other
	 * type. Rows are inflated with no parent and attached later by addView in populateList.
	 */
	private View inflateRow(int lineType) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View item = null;
		switch (lineType) {
		case 1:
			item = inflater.inflate(R.layout.current_pane_list_item_1, null);
			break;
		case 2:
			item = inflater.inflate(R.layout.current_pane_list_item_2, null);
			break;
		case 3:
			item = inflater.inflate(R.layout.current_pane_list_item_3, null);
			break;
		case 4:
			item = inflater.inflate(R.layout.current_pane_list_item_4, null);
			break;
		case 5:
			item = inflater.inflate(R.layout.current_pane_list_item_5, null);
			break;
		case 6:
			item = inflater.inflate(R.layout.current_pane_list_item_6, null);
			break;
		case 7:
			item = inflater.inflate(R.layout.current_pane_list_item_7, null);
			break;
		}

		return item;
	}
	
	// Shows the investor table only for the unit types "10" and "20"
	final void refreshUnit() {

		if (detailData != null) {
			// Reset on each call. A stock with a one-letter gubun and empty subGubun gets an empty
			// second digit.
			unitFirst = "0";

			// Example: gubun "1" with market text starting with "0" gives "1" and "0"; gubun "20"
			// gives "2" and "0". A gubun of two or more characters uses only its first two.
			if (detailData.getGubun().length() == 1) {
				unitFirst = detailData.getGubun();
				unitSecond = "";
				if (detailData.getMarketText().length() > 0) {
					unitSecond = String.valueOf(detailData.getMarketText().charAt(0));
				}
			} else {
				unitFirst = String.valueOf(detailData.getGubun().charAt(0));
				unitSecond = String.valueOf(detailData.getGubun().charAt(1));
			}

			((MyDetailViewWidthContentTwojaja) getInstance()).set_Layout_twojaja_Visivility(View.GONE);

			// The container was just hidden, so any type other than 10 or 20 leaves it hidden;
			// populateList makes it visible again. getInstance returns this object, so the casts
			// refer to this same view.
			if (unitFirst.equals("1") && unitSecond.equals("0")) {
				((MyDetailViewWidthContentTwojaja) getInstance()).populateList(10);
			}

			else if (unitFirst.equals("2") && unitSecond.equals("0")) {
				((MyDetailViewWidthContentTwojaja) getInstance()).populateList(20);
			}
		}


	}
	
	/**
	 * Picks a cell color from the text: any "-" gives current_list_low, exactly "0" gives
	 * current_list_base, and everything else, including "" or "0.00", gives current_list_high.
	 * Example: "-1200" is low, "0" is base, "350" is high.
	 */
	public int colorFor(String d) {
		int gage = R.color.current_list_base;
		
		if( d.indexOf("-") > -1) {
			gage = R.color.current_list_low;
		}
		else if( !(d.equals("0") ) ) { //0 이 아닌지 검증
			gage = R.color.current_list_high; //0이 아니라면 
		}
		
		
		return gage;
	}
	
	@Override
	public void refresh() {

	}
	
	
	/**
	 * The container is made visible first, and with no data the method returns before the old rows
	 * are cleared.
	 */
	public void populateList(int gubun){

		set_Layout_twojaja_Visivility(View.VISIBLE);
		if(investorData == null || investorData.size() == 0) {
			return;
		}
	

		TextView v = (TextView)layout.findViewById(R.id.current_list_desc);
		// The caption says same-day figures come after market close; gubun 10 adds a unit of
		// shares, 20 adds hundred-million won, and any other value adds no unit.
		String str = "(당일 정보는 장종료 후 제공";
		
			switch(gubun) {
				case 10:
					str += ", 단위:주";
					break;
				case 20:
					str += ", 단위:억원";
					break;
				default:
					break;
			}
			
			str += ")";
			v.setText(str);
		
		
		
		
		LinearLayout list_layout = (LinearLayout) layout.findViewById(R.id.item_list);
		// Old rows are removed before rebuilding, so repeated calls replace the table instead of
		// stacking rows.
		list_layout.removeAllViews();
		// The header uses the same layout type 7 as the data rows, with the labels date,
		// individual, institution and foreigner, and its own background and underline colors.
		View newItem = createRow(7, "날짜", "개인", "기관", "외국인");
		setRowColors(newItem, 7, headColor, headColor, headColor, headColor);
		LinearLayout item_list_bg = (LinearLayout)newItem.findViewById(R.id.item_list_bg);
		item_list_bg.setBackgroundResource(R.color.current_list_head_bg);
		
		LinearLayout item_list_underline = (LinearLayout) newItem.findViewById(R.id.item_list_underline);
		item_list_underline.setBackgroundResource(R.color.current_underline_head);
		if(newItem != null){
			list_layout.addView(newItem);
		}
		
		for(int i = 0; i < investorData.size(); i++) 
		{
			// Stops after index 6, so at most seven data rows are shown; for example, ten records
			// show records 0 to 6.
			if( i > 6 ) {
				break;
			}
			
			OrderRecord record = (OrderRecord)investorData.get( i );

			// The four columns come in order from getOrderState, getOrderName, getOrderQty and
			// getOrderPrice.
			newItem = createRow(7, record.getOrderState(), record.getOrderName(), record.getOrderQty(), record.getOrderPrice() );
			
			// Color 0 keeps the date cell at its layout color, while the three investor cells are
			// colored by colorFor.
			setRowColors(newItem, 7, 0, colorFor(record.getOrderName()), colorFor(record.getOrderQty()), colorFor(record.getOrderPrice()));
			

			if(newItem != null){
				list_layout.addView(newItem);
			}
		}

	}
	
	/**
	 * Must run before refreshUnit, populateList or set_Layout_twojaja_Visivility, which all read
	 * layout. The view argument is not used.
	 */
	@Override
	public void setupView(Context ctx, View view, String uid, int mode) {
		this.context = ctx;
		this.uid = uid;
		this.viewType = mode;
		
		layout = (LinearLayout) findViewById(R.id.layout_twojaja);
	}
	/**
	 * Stores the stock and, only when it is non-null, posts message 0 to handler; nothing is drawn
	 * here directly.
	 */
	@Override
	public void setItemData(StockData data, String outdata) {
		detailData = data;
		if (null == detailData) {
			return;
		}
		handler.sendMessage(handler.obtainMessage(0));
	}
	/**
	 * TwojajaHandler is given this view; setItemData is the only code in this class that sends to
	 * it.
	 */
	private Handler handler = new TwojajaHandler(this);
	
	/**
	 * The remaining DetailViewBase callbacks do nothing here; investor rows arrive only through
	 * setInvestorData.
	 */
	@Override
	public void setItem(ResponseBuffer item) {}
	@Override
	public void setItemWithFlag(ResponseBuffer item, boolean dummy) {}
	@Override
	public void setListData(ArrayList list, boolean ReStock) {}
	@Override
	public void setDailyData(ArrayList dailyData) {}
	@Override
	public void setEventMode(boolean enabled) {}
	@Override
	public void reset() {}
	/**
	 * Only stores the list; the rows appear on the next populateList.
	 */
	@Override
	public void setInvestorData(ArrayList lists) {
		investorData = lists;
	}
	
	public void getCheckTime() {
		checkTime = System.currentTimeMillis();
	}
	
	public Object getInstance() {
		return this;
	}
	
	/**
	 * Sets the visibility of the container found by setupView; refreshUnit passes View.GONE and
	 * populateList passes View.VISIBLE.
	 */
	public void set_Layout_twojaja_Visivility(int index)
	{
		layout.setVisibility(index);
	}
}
