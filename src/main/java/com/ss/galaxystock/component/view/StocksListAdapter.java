/*
 * Binds the records in a StocksListView's listData to rows that show the name, the current price,
 * and the change with its rate. The rate's change sign picks the arrow drawable and a color that
 * is applied to both price texts.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ListRecord;
import com.eltevia.mc.util.CommonUtil;

public class StocksListAdapter extends BaseAdapter {
	final StocksListView listView;
	
	public StocksListAdapter(StocksListView list) {
		this.listView = list;
	}

	@Override
	public int getCount() {
		// No list data means no rows; getView relies on this count to stay within the bounds of
		// getRecords.
		if (this.listView.listData == null)
			return 0;
		
		return this.listView.listData.getRecords().size();
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates with the parent for layout params but does not attach, as an adapter must.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.stocks_list_item, parent ,false);
		}
		
		ImageView candleView   = (ImageView) convertView.findViewById(R.id.candle);
		ImageView arrowView    = (ImageView) convertView.findViewById(R.id.item_arrow);
		
		TextView  titleView    = (TextView) convertView.findViewById(R.id.item_title);
		TextView  subView      = (TextView) convertView.findViewById(R.id.item_subtext1);
		TextView  subText2View = (TextView) convertView.findViewById(R.id.item_subtext2);
		
		// When listData is null, the row is returned without rebinding.
		if (listView.listData != null) {
			ListRecord record = listView.listData.getRecords().get(position);
			
			titleView.setText(record.getCodeName());
			subView.setText(record.getCurrentPrc());
			// The change text is the amount followed by the rate in parentheses, so 150 and 1.2
			// give "150 (1.2)".
			subText2View.setText(record.getDaebi() + " (" + record.getRate() + ")");
			
			ColorStateList arrowColor = null;
			// Direction from the rate value: 1 and 2 draw up, -1 and -2 draw down, anything else
			// draws the flat arrow.
			switch (CommonUtil.getChangeSign(record.getRate())) {
			case 1:
				arrowView.setBackgroundResource(R.drawable.arrow_up_01);
				arrowColor = listView.getContext().getResources().getColorStateList(R.color.upperlimit_color);
				break;
				
			case -1:
				arrowView.setBackgroundResource(R.drawable.arrow_down_01);
				arrowColor = listView.getContext().getResources().getColorStateList(R.color.lowestlimit_color);
				break;
				
			case 2:
				arrowView.setBackgroundResource(R.drawable.arrow_up_01);
				arrowColor = listView.getContext().getResources().getColorStateList(R.color.upperlimit_color);
				break;
				
			case -2:
				arrowView.setBackgroundResource(R.drawable.arrow_down_01);
				arrowColor = listView.getContext().getResources().getColorStateList(R.color.lowestlimit_color);
				break;
				
			default: // 보합
				arrowView.setBackgroundResource(R.drawable.arrow_same);
				arrowColor = listView.getContext().getResources().getColorStateList(R.color.nomal_text_color);
				break;
			}
			
			// Both price lines take the same color, so they always match the arrow.
			subView.setTextColor(arrowColor);
			subText2View.setTextColor(arrowColor);
			
		}
		
		return convertView;
	}

}
