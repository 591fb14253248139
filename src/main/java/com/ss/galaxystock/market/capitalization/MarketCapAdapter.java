/*
 * Binds each row of the market-cap list to the StockData at the same position in the owning
 * MarketCapListView's items. The adapter keeps no data of its own: it reads count, items,
 * selection flags and checkbox mode from the list view on each call, so a change there shows only
 * after notifyDataSetChanged. A row shows either a 1-based rank or a checked or unchecked mark,
 * and the price fields are colored by the sign of the change rate. Binding a row near the end of
 * the list also asks the list view's callback to load more.
 */
package com.ss.galaxystock.market.capitalization;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

public class MarketCapAdapter extends BaseAdapter {

	final MarketCapListView listView;
	
	public MarketCapAdapter(final MarketCapListView list) {
		super();
		listView = list;
	}

	@Override
	public int getCount() {
		// Null items count as an empty list, so the list shows no rows.
		return listView.items == null ? 0 : listView.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		// Rows are recycled: a view is inflated only when none is handed back, so each branch
		// below must set visibility and text itself, or the previous row's values would stay on
		// screen.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater)listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.marketcap_list_item, group, false);
		}
		
		LinearLayout lowBackground = (LinearLayout)view.findViewById(R.id.lowBackground);
		LinearLayout layoutNum = (LinearLayout)view.findViewById(R.id.layoutNum);
		TextView rowNum = (TextView)view.findViewById(R.id.rowNum);
		ImageView imgCheckOn = (ImageView)view.findViewById(R.id.imgCheckOn);
		ImageView imgCheckOff = (ImageView)view.findViewById(R.id.imgCheckOff);
		
		// In checkbox mode the rank is hidden and one of two marks shows; a flag of 0 means
		// unchecked and any other value means checked. setItems re-creates selectedFlags at the
		// size of items, so its length matches getCount.
		if (listView.checkBoxVisible) {
			rowNum.setVisibility(View.GONE);
			if (listView.selectedFlags[position] == 0) {
				imgCheckOn.setVisibility(View.GONE);
				imgCheckOff.setVisibility(View.VISIBLE);
			} else {
				imgCheckOn.setVisibility(View.VISIBLE);
				imgCheckOff.setVisibility(View.GONE);
			}

		} else {
			rowNum.setVisibility(View.VISIBLE);
			imgCheckOn.setVisibility(View.GONE);
			imgCheckOff.setVisibility(View.GONE);
		}
		
		TextView txtJmName    = (TextView )view.findViewById(R.id.txtJmName);
		TextView txtCurPrice  = (TextView )view.findViewById(R.id.txtCurPrice);
		TextView txtMarketCap = (TextView )view.findViewById(R.id.txtMarketCap);
		ImageView imgUpDownArrow = (ImageView) view.findViewById(R.id.imgUpDownArrow);
		
		TextView txtSub01 = (TextView) view.findViewById(R.id.txtSub01);
		TextView txtSub02 = (TextView) view.findViewById(R.id.txtSub02);
		TextView txtSub03 = (TextView) view.findViewById(R.id.txtSub03);

		// These early returns keep the visibility settings above, but a recycled view keeps the
		// texts of its previous row.
		if (listView.items == null) {
			return view;
		}
		
		if (listView.items.size() <= position) {
			return view;
		}
		
		StockData data = (StockData) listView.items.get(position);
		// The rank is 1-based, so position 0 shows 1.
		rowNum.setText(String.valueOf(position + 1));
		txtJmName.setText(data.getCodeName());
		txtCurPrice.setText(data.getCurrentPrc());
		txtMarketCap.setText(data.getMktPrcTAmt());
		
		ColorStateList colors;
		// Levels -2 and -1 pick the two down arrows and share one color, and levels 2 and 1 pick
		// the two up arrows and share another. Any other level, including 0, gets the flat arrow
		// and the normal text color.
		int signLevel = CommonUtil.getChangeSign(data.getRate());
		switch(signLevel) {
		case -2:			
			imgUpDownArrow.setImageResource(R.drawable.arrow_down_02);
			colors = listView.getContext().getResources().getColorStateList(R.color.lowestlimit_color);
			break;
		case -1:
			imgUpDownArrow.setImageResource(R.drawable.arrow_down_01);
			colors = listView.getContext().getResources().getColorStateList(R.color.lowestlimit_color);
			break;
		case 2:
			imgUpDownArrow.setImageResource(R.drawable.arrow_up_02);
			colors = listView.getContext().getResources().getColorStateList(R.color.upperlimit_color);
			break;
		case 1:
			imgUpDownArrow.setImageResource(R.drawable.arrow_up_01);
			colors = listView.getContext().getResources().getColorStateList(R.color.upperlimit_color);
			break;
		default:
			imgUpDownArrow.setImageResource(R.drawable.arrow_same);
			colors = listView.getContext().getResources().getColorStateList(R.color.nomal_text_color);
			break;
		}
		
		// Only the price, the change and the rate take the direction color; the weight column
		// keeps the color from its layout.
		txtCurPrice.setTextColor(colors);
		txtSub01.setTextColor(colors);
		txtSub02.setTextColor(colors);
		
		txtSub01.setText(CommonUtil.formatNumber(data.getDaebi()));
		txtSub02.setText(CommonUtil.formatNumber(data.getRate()));
		txtSub03.setText(data.getMktWeight()); //시가비중(시가/시장총계)
		
		// 끝에 가까워지면 추가 로드를 알립니다
		if (((ListView) group).getLastVisiblePosition() + 2 == listView.items.size()) {
			// Reached when the last visible position is two before the end, for example 20 items
			// with last visible position 18. The check runs on every row bind, so one layout pass
			// can call onLoadMore several times, and the cast requires the parent to be a
			// ListView.
			if (null != listView.callback) {
				listView.callback.onLoadMore(null, null);
			}
		}
		return view;
	}
}
