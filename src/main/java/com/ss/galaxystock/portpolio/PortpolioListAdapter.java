/*
 * Binds each StockData in the owning PortpolioListView to a recycled row. The row shows either its
 * number or a check image, the name, and the price coloured by the sign of its rate. The sub
 * columns are filled according to the view's menuNo: A5400 shows the gap, a recommendation date
 * and the rate, while A5410 shows a yield and a target price. Drawing a row near the end of the
 * list asks the view's callback for more data.
 */
package com.ss.galaxystock.portpolio;

import android.content.Context;
import android.view.Gravity;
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

public class PortpolioListAdapter extends BaseAdapter{

	final PortpolioListView listView;
	
	public PortpolioListAdapter(PortpolioListView listView) {
		super();
		this.listView = listView;
	}
	
	@Override
	public int getCount() {
		return listView.items == null ? 0 : listView.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are looked up through listView.items directly, so getItem and getItemId return
		// placeholders.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated only when no recycled view is supplied, so every field below must be
		// reset on each call.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.portpolio_list_item, parent, false); 
		}
		
		LinearLayout lowBackground = (LinearLayout) convertView.findViewById( R.id.lowBackground );
		LinearLayout layoutNum = (LinearLayout) convertView.findViewById( R.id.layoutNum );
		TextView txtRownUm = (TextView) convertView.findViewById( R.id.rowNum );
		ImageView imgCheckOn = (ImageView) convertView.findViewById( R.id.imgCheckOn );
		ImageView imgCheckOff = (ImageView) convertView.findViewById( R.id.imgCheckOff );
		
		if(listView.checkBoxVisible == true) {
			txtRownUm.setVisibility(View.GONE);
			// selectedInfo holds 0 for unchecked and anything else for checked, and it is indexed
			// by the row position.
			if (listView.selectedInfo[position]== 0) {
				imgCheckOn.setVisibility(View.GONE);
				imgCheckOff.setVisibility(View.VISIBLE);
			} else {
				imgCheckOn.setVisibility(View.VISIBLE);
				imgCheckOff.setVisibility(View.GONE);
			}
		} else {
			txtRownUm.setVisibility(View.VISIBLE);
			imgCheckOn.setVisibility(View.GONE);
			imgCheckOff.setVisibility(View.GONE);
		}
		
		LinearLayout linearLayoutSub04 = (LinearLayout) convertView.findViewById(R.id.sub04Container);

		TextView txtJmName = (TextView) convertView.findViewById(R.id.txtJmName);
		TextView txtCurPrice = (TextView) convertView.findViewById(R.id.txtCurPrice);
		ImageView imgSub04 = (ImageView) convertView.findViewById(R.id.sub04Arrow);
		TextView txtSub04 = (TextView) convertView.findViewById(R.id.txtSub04);
		TextView txtSub05 = (TextView) convertView.findViewById(R.id.txtSub05);
		TextView txtSub06 = (TextView) convertView.findViewById(R.id.txtSub06);

		// Rows beyond the current items keep their layout but get no data.
		if (listView.items != null && listView.items.size()>position) {
			StockData data = listView.items.get(position);
			txtRownUm.setText(String.valueOf(position+1));
			txtJmName.setText(data.getCodeName());
			txtCurPrice.setText(data.getCurrentPrc());
			
			// applyArrowStyle returns a colour for the sign, and passing null means no arrow image
			// is updated.
			txtCurPrice.setTextColor(listView.applyArrowStyle(CommonUtil.getChangeSign(data.getRate()), null));

			// A5400 rows right-align the sub04 column with 7dp of right padding.
			if("A5400".equals(listView.menuNo)) {
				linearLayoutSub04.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				int paddingRight = CommonUtil.dpToPx(7, listView.context);
				linearLayoutSub04.setPadding(0, 0, paddingRight, 0);
				
				String gap = data.getExtraInfo09();
				String rate = data.getExtraInfo08();
				
				// When gap is null the arrow is hidden and the text is cleared.
				if( gap != null ){
					imgSub04.setVisibility(View.VISIBLE);
					txtSub04.setText(CommonUtil.formatNumber(gap));
					
					txtSub04.setTextColor(listView.applyArrowStyle(CommonUtil.getChangeSign(rate), imgSub04));
				} else {
					imgSub04.setVisibility(View.GONE);
					txtSub04.setText("");
				}
				
				txtSub06.setTextColor(listView.applyArrowStyle(CommonUtil.getChangeSign(rate), null));
				
				if (data.getExtraInfo10() != null) {
					String d = data.getExtraInfo10();
					// Reads characters 2 to 7 as three two-digit parts, so "12345678" shows as
					// "34/56/78". The value needs at least 8 characters.
					txtSub05.setText(String.format("추천일 : %s/%s/%s", d.substring(2, 4), d.substring(4, 6), d.substring(6, 8)));
				} else {
					txtSub05.setText("");
				}
				txtSub06.setText(CommonUtil.formatNumber(rate));
			} else if("A5410".equals(listView.menuNo)) {
				// The yield is trimmed and given a trailing "%" if it lacks one, so "5.2" becomes
				// "5.2%".
				String yield = data.getExtraInfo12().trim();
				if(! yield.contains("%")) {
					yield += "%";
				}
				
				imgSub04.setVisibility(View.GONE);
				txtSub04.setText(CommonUtil.formatNumber(data.getExtraInfo15()));
				
				txtSub06.setText(CommonUtil.formatNumber(yield));
				
				// The colour comes from the raw yield string, before the "%" is appended.
				txtSub06.setTextColor(listView.applyArrowStyle(CommonUtil.getChangeSign(data.getExtraInfo12()), null));
								
				if(data.getExtraInfo13() != null) {
					txtSub05.setText("목표가 : " + data.getExtraInfo13());
				}

			}
			
			int lastPosition = ((ListView)parent).getLastVisiblePosition();			
			// Fires when the last visible position is two below the item count. For example, with
			// 20 items it fires when the last visible position is 18, and it sends onDataEvent
			// with nulls.
			if((lastPosition+2) == listView.items.size()) {
				if(listView.callback != null) {
					listView.callback.onDataEvent(null, null);
				}
			}
		}
		
		return convertView;
	}

}
