/*
 * Adapter that draws each StockData entry of an Edit_GroupItem_ListView as a row: a name line, a
 * description line built from the item's type code, and either a checkbox icon or a plain icon. On
 * every getView call it reads the list view's items, enabledMode, mode and checkMode, so changing
 * those fields and notifying the adapter redraws the rows. Entries named "removeView" keep their
 * row slot but are drawn invisible.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

public class GroupItemListAdapter extends BaseAdapter {
	final Edit_GroupItem_ListView listView;
	
	public GroupItemListAdapter(Edit_GroupItem_ListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// A null items list counts as empty, so the list shows no rows instead of failing.
		return (listView.items == null) ? 0 : listView.items.size();
	}

	@Override
	public Object getItem(int position) {
		return listView.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Inflate only when no recycled row is offered. A recycled row keeps the state of its last
		// position, which is why every view state below is set again.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.edit_groupitem_listitem, parent, false);
		}
		TextView text = (TextView) view.findViewById(R.id.textView1);
		TextView text2 = (TextView) view.findViewById(R.id.textView2);

		// Reset the size on each call because a recycled row may still carry the smaller size set
		// below for a long name.
		text.setTextSize(18);

		text.setEnabled(listView.enabledMode);
		text2.setEnabled(listView.enabledMode);
		
		// A name equal to "removeView" marks a placeholder. Its layout is hidden with INVISIBLE
		// rather than GONE, so the row keeps its height.
		if(!"removeView".equals(((StockData) listView.items.get(position)).getCodeName())) {
			view.findViewById(R.id.edit_groupitem_listitem_layout).setVisibility(View.VISIBLE);
			StockData item = (StockData) listView.items.get(position);
			String gubun = item.getGubun();
			String subGubun = null;
			// One-character codes, and codes of any length other than two, take the sub type from
			// the market text.
			if (gubun.length() == 1) {
				gubun = item.getGubun();
				subGubun = item.getMarketText();
			} else if(gubun.length() == 2) {
				// A two-character type carries both the main and the sub type
				subGubun = gubun.substring(1,2);
				gubun = gubun.substring(0, 1);
			} else {
				gubun = item.getGubun();
				subGubun = item.getMarketText();
			}
			// For gubun 1, sub type 0 shows the code and stock; any other sub type shows an
			// overseas-stock label with extra info 06, or with nothing. Gubun 2 follows the same
			// pattern, giving code, stock and a sector label, or else an overseas-index label.
			// Gubun 3, 4 and 5 get fixed labels for exchange rate, interest rate and raw
			// materials. Any other gubun clears the line, which also clears text left over from a
			// recycled row.
			if ("1".equals(gubun)) {
				if ("0".equals(subGubun)) {
					text2.setText(item.getCode() + " " + item.getStock());
				} else {
					text2.setText("해외주식 " + (item.getExtraInfo06() == null ? "" : item.getExtraInfo06()));
				}	
			} else if ("2".equals(gubun)) {
				if ("0".equals(subGubun)) {
					text2.setText(item.getCode() + " " + item.getStock() + " 업종");
				} else {
					text2.setText("해외지수");;
				}	
			} else if ("3".equals(gubun)) {
				text2.setText("환율");
			} else if ("4".equals(gubun)) {
				text2.setText("금리");
			} else if ("5".equals(gubun)) {
				text2.setText("원자재");
			} else {
				text2.setText("");
			}
			String groupName = ((StockData) listView.items.get(position)).getCodeName();
			if(groupName == null){
				groupName = "";
			}
			// Use a smaller font when the name is wider than 128dp
			float[] widths = new float[groupName.length()];
		    int count = text.getPaint().getTextWidths(groupName, widths);
		    int tex_num = 0;
		    // Summing the per-character widths gives the drawn width in pixels. Because tex_num is
		    // an int, the compound add truncates at each step: widths 10.6 and 10.6 give 10, then
		    // 20.
		    for(int k=0;k < count; k++){
		    	tex_num += widths[k];
		    }
		    // The measured width is in pixels, so the 128 limit goes through CommonUtil.dpToPx
		    // before the comparison.
		    if(tex_num > CommonUtil.dpToPx(128, listView.context)){
		    	text.setTextSize(12);
		    }
			text.setText(groupName);
		}else{
			view.findViewById(R.id.edit_groupitem_listitem_layout).setVisibility(View.INVISIBLE);
		}
		// With checkMode set, the checkbox icon always shows and the plain icon is hidden.
		// Otherwise, mode 0 hides both icons and any other mode shows the plain icon.
		if(listView.mode==0) {
			if(listView.checkMode) {
				view.findViewById(R.id.checkbox_icon).setVisibility(View.VISIBLE);
				view.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
			}else {
				view.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.checkbox_icon).setVisibility(View.INVISIBLE);
			}
		}else {
			if(listView.checkMode) {
				view.findViewById(R.id.checkbox_icon).setVisibility(View.VISIBLE);
				view.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
			}else {
				view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
				view.findViewById(R.id.checkbox_icon).setVisibility(View.INVISIBLE);
			}
		}

		return view;
	}

}
