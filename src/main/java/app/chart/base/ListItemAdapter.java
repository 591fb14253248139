/*
 * Feeds a list of values to a popup list for a ChartPanel2 as single-line black text rows. Each
 * row gets a fresh ItemClickListener holding its position. That listener copies the chosen value
 * into the panel field tied to this adapter's container.
 */
package app.chart.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.util.ChartUtil;

import java.util.ArrayList;

class ListItemAdapter extends BaseAdapter
{

	// 인스턴스 변수
	LinearLayout container;
	ArrayList items;
	final ChartPanel2 panel;

	// 생성자
	public ListItemAdapter(ChartPanel2 panel,ArrayList items, LinearLayout container)
	{
		this.panel = panel;
		this.items = items;
		this.container = container;
	}

	// 필요한 메소드. 항목 개수
	public int getCount()
	{
		// A null list is treated as empty, so the list shows no rows.
		return (items == null) ? 0 : items.size();
	}

	// 필요한 메소드. 항목을 리턴합니다.
	public Object getItem(int position)
	{
		return items.get(position);
	}

	// 필요한 메소드. ID 를 리턴합니다.
	public long getItemId(int position)
	{
		return position;
	}

	// 필요한 메소드.
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Recycled rows are reused as they are; only new rows get the styling below.
		TextView view = (TextView)convertView;
		if ( view == null )
		{
			view = new TextView(this.panel.getContext());
			view.setTextColor(Color.BLACK);
			view.setBackgroundColor(Color.TRANSPARENT);
			view.setSingleLine();
			view.setTextSize(14);
			view.setWidth((int)ChartUtil.dipToPx(127));
			view.setHeight((int)ChartUtil.dipToPx(30));
			// Left padding is 8 dip when the device type is "honeycomb" and 10 dip otherwise.
			if(ChartUtil.deviceType.equals("honeycomb"))
			{
				view.setPadding((int)ChartUtil.dipToPx(8), 0, 0, 0);
			}
			else
			{
				view.setPadding((int)ChartUtil.dipToPx(10), 0, 0, 0);
			}
			view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}

		// 텍스트를 설정한다.
		if ( items != null )
			view.setText((CharSequence)items.get(position));

		// 핸들러를 지정한다.
		view.setOnClickListener(new ItemClickListener(this, position));

		return view;
	}

}
