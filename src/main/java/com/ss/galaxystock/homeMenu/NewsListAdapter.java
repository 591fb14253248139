/*
 * BaseAdapter for WidgetNewsListView that shows at most two news rows from view.items, each a
 * newly inflated widget_news_item row. Rows with an item get its title, date, time and a source
 * label; rows without one get "--" in all four fields.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ListDetail;

public class NewsListAdapter extends BaseAdapter {

	final WidgetNewsListView view;
	public NewsListAdapter(WidgetNewsListView view) {
		this.view = view;
	}	
	
	@Override
	public int getCount() {
		// Fewer than two items gives that count; a null items list still reports two rows, both
		// filled with "--".
		if (view.items != null && view.items.size() < 2) return view.items.size();
		return 2;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so convertView is not reused.
		LayoutInflater inflater = (LayoutInflater)view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.widget_news_item, parent, false);
		
		TextView text1 = (TextView)itemView.findViewById(R.id.text_news);
		TextView text2 = (TextView)itemView.findViewById(R.id.text_date);
		TextView text3 = (TextView)itemView.findViewById(R.id.text_time);
		TextView text4 = (TextView)itemView.findViewById(R.id.text_provider);
		
		// The size check also covers a list shorter than the reported count, which falls through
		// to the "--" row.
		if (view.items != null && view.items.size() > position) 
		{
			// items must hold ListDetail objects or this cast fails.
			ListDetail item = (ListDetail)view.items.get(position);

			text1.setText(item.getTitle());
			text2.setText(item.getDate());
			text3.setText(item.getTime());
			
			// The label starts empty so a gubun outside 0, 1 and 2 shows a blank source.
			String source = "";
			// The source label depends on the item gubun: 0 and 2 give fixed labels, 1 uses the
			// item's provider or a default label when that is null, and any other gubun leaves the
			// label empty. getGubun must not be null.
			if (item.getGubun().equals("0")) 
			{
				source = "예시투자";
			} 
			else if (item.getGubun().equals("1")) 
			{
				source = item.getProvider();
				
				if (source == null) 
				{
					source = "연합뉴스";
				}
			} 
			else if (item.getGubun().equals("2")) 
			{
				source = "공시";
			}
			
			text4.setText(source);
		}
		else 
		{
			// Placeholders keep the row's layout when there is no item for this position.
			text1.setText("--");
			text2.setText("--");
			text3.setText("--");
			text4.setText("--");
		}
		return itemView;
	}
}
