/*
 * Renders stock search results from a Searchresult_ListView's dataList, with one StockData per
 * row. Each row gets a subtitle built from the stock's type code, a name title that shrinks when
 * too wide, and a favorite icon. The icon's state and visibility follow the list's containsItem,
 * enabledFlag and viewMode. Tapping the icon goes through SearchAddClickListener, which calls the
 * list's FavoriteListener.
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

public class SearchResultAdapter extends BaseAdapter {

	final Searchresult_ListView resultList;
	
	public SearchResultAdapter(Searchresult_ListView list) {
		this.resultList = list;
	}

	@Override
	public int getCount() {
		// A null dataList counts as empty instead of failing.
		if (resultList.dataList == null)
			return 0;
		
		return resultList.dataList.size();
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
	public View getView(int pos, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) resultList.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.editpage_search_listitem, parent ,false);
		}

		TextView  codeView = (TextView) convertView.findViewById(R.id.tv_item_code);
		TextView  titleView = (TextView) convertView.findViewById(R.id.tv_item_name);
		// The size is reset to 18 on every bind because a recycled view may still carry the
		// smaller size set below.
		titleView.setTextSize(18);

		codeView.setEnabled(resultList.enabledMode);
		titleView.setEnabled(resultList.enabledMode);

		if (resultList.dataList != null && resultList.dataList.size() > pos) {
			
			// Set sub text
			StockData stockData = (StockData) resultList.dataList.get(pos);
			String typeCode = stockData.getGubun();
			String gubun = null;
			String subCode = null;
			// With a one-character gubun, that character is the category and the market text gives
			// the sub code; a two-character gubun packs both, so "10" yields category 1 and sub
			// code 0; any other length falls back to the one-character handling.
			if(typeCode.length() == 1){
				gubun = stockData.getGubun();
				subCode = stockData.getMarketText();
			} else if(typeCode.length() == 2){
				gubun = typeCode.substring(0, 1);
				subCode = typeCode.substring(1, 2);
			} else{
				gubun = stockData.getGubun();
				subCode = stockData.getMarketText();
			}
			
			String subText = "";

			// Category 1 with sub code 0 shows the code and stock text; otherwise it shows a fixed
			// label, plus the sixth extra info when present. Categories not listed here keep an
			// empty subtitle.
			if ("1".equals(gubun)) {
				if("0".equals(subCode)) {
					subText = stockData.getCode() + " " + stockData.getStock();
				} else {
					if (stockData.getExtraInfo06() == null) {
						subText += "해외주식 ";
					}
					else {
						subText += "해외주식 " + stockData.getExtraInfo06();
					}
				}
			} else if ("2".equals(gubun)) {
				if("0".equals(subCode)) {
					subText = stockData.getCode() + " " + stockData.getStock() + " 업종";
				} else {
					subText = "해외지수";
				}
			} else if ("3".equals(gubun)) {
				subText = "환율";
			} else if ("4".equals(gubun)) {
				subText = "금리";
			} else if ("5".equals(gubun)) {
				subText = "원자재";
			}
			
			codeView.setText(subText);
			
			// shrink the title when it is wider than 128dp
			String codeStr = ((StockData) resultList.dataList.get(pos)).getCodeName();
			// Sums the per-character advance widths at size 18, truncating the running sum to int
			// at each step, so widths 20.5, 30.5 and 40.5 give 90 pixels; the total is compared
			// against 128dp converted to pixels.
			float[] params = new float[codeStr.length()];
			int length = titleView.getPaint().getTextWidths(codeStr, params);
			int totalWidth = 0;
			for (int j=0; j < length; j++) {
				totalWidth = (int)(totalWidth + params[j]);
			}
			if (totalWidth > CommonUtil.dpToPx(128, resultList.context)) {
				titleView.setTextSize(12);
			}

			titleView.setText(codeStr);

			// A new listener bound to this position replaces any listener a recycled view still
			// holds.
			convertView.findViewById(R.id.search_add_icon).setOnClickListener(new SearchAddClickListener(this, pos));
			// The icon shows only when the list is enabled and viewMode is nonzero; otherwise it
			// is INVISIBLE rather than GONE, so the row keeps its space.
			if ((resultList.enabledFlag) && (resultList.viewMode != 0)) {
				convertView.findViewById(R.id.search_add_icon).setVisibility(View.VISIBLE);
				if (resultList.containsItem((StockData) resultList.dataList.get(pos))) {
					convertView.findViewById(R.id.search_add_icon).setBackgroundResource(R.drawable.btn_favorite_on_1);
				} else {
					convertView.findViewById(R.id.search_add_icon).setBackgroundResource(R.drawable.btn_favorite_off_1);
				}
			} else {
				convertView.findViewById(R.id.search_add_icon).setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}
}
