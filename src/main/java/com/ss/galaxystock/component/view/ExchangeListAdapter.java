/*
 * Binds stock records from the owning ExchangeListView to rows of an Android list. The adapter
 * keeps no data of its own: getCount and getView both read listView.listData on every call, so the
 * row count and row contents follow whatever that list view holds at the moment. Each row shows a
 * record's name, its current price, and its daebi with the rate, and the sign of the rate picks
 * the direction drawable and the price text color.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ListRecord;
import com.eltevia.mc.util.CommonUtil;

public class ExchangeListAdapter extends BaseAdapter { 
	final ExchangeListView listView;
	public ExchangeListAdapter(ExchangeListView exchangeListView) { listView = exchangeListView; }
	

	/**
	 * Returns 0 while listData is null, so getView is only asked for positions inside the records
	 * list.
	 */
	@Override
	public int getCount() { return listView.listData == null ? 0 : listView.listData.getRecords().size(); }

	@Override
	public Object getItem(int position) { return null; }

	@Override
	public long getItemId(int position) { return 0; }


	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflates exchange_list_item only when no recycled row is passed in; a recycled row is
		// refilled by the code below.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater)listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.exchange_list_item, parent, false);
		}
		Log.d("Price", "ExchangeListView()");
		ImageView arrow = (ImageView) view.findViewById(R.id.candle);
		ImageView candle = (ImageView) view.findViewById(R.id.item_arrow);
		
		TextView title = (TextView) view.findViewById(R.id.item_title);
		TextView subtext1 = (TextView) view.findViewById(R.id.item_subtext1);
		TextView subtext2 = (TextView) view.findViewById(R.id.item_subtext2);
		ColorStateList textcolor = null;
		if (listView.listData != null) {
			ListRecord record = listView.listData.getRecords().get(position);
			title.setText(record.getCodeName());
			subtext1.setText(record.getCurrentPrc());
			// subtext2 shows the daebi with the rate in brackets, for example 12 and "3" give "12
			// (3)".
			subtext2.setText(new StringBuilder(String.valueOf(record.getDaebi())).append(" (").append(record.getRate()).append(")").toString());

			// getChangeSign on the rate picks the look: -2 and -1 give arrow_down_01 with
			// lowestlimit_color, 1 and 2 give arrow_up_01 with upperlimit_color, and any other
			// result gives arrow_same with nomal_text_color.
			switch (CommonUtil.getChangeSign(record.getRate())) {
			case -2:
				candle.setBackgroundResource(R.drawable.arrow_down_01);
				textcolor = listView.getContext().getResources().getColorStateList(R.color.lowestlimit_color);
				break;
			case -1:
				candle.setBackgroundResource(R.drawable.arrow_down_01);
				textcolor = listView.getContext().getResources().getColorStateList(R.color.lowestlimit_color);
				break;
			case 2:
				candle.setBackgroundResource(R.drawable.arrow_up_01);
				textcolor = listView.getContext().getResources().getColorStateList(R.color.upperlimit_color);
				break;
			case 1:
				candle.setBackgroundResource(R.drawable.arrow_up_01);
				textcolor = listView.getContext().getResources().getColorStateList(R.color.upperlimit_color);
				break;
			default:
				candle.setBackgroundResource(R.drawable.arrow_same);
				textcolor = listView.getContext().getResources().getColorStateList(R.color.nomal_text_color);
			}
			
			// Both price lines share the chosen color, while the title keeps the color from its
			// layout.
			subtext1.setTextColor(textcolor);
			subtext2.setTextColor(textcolor);
		}
		return view;
	}
}
