/*
 * Feeds the chart type list. Each row shows one name from items, a check button tagged with the
 * matching entry of chartView.chartTypeTags and selected when its position equals
 * chartView.chartType, and a settings icon shown only on the "캔들" row. Every bound check button is
 * added to chartView.listCache, which the click handlers walk to clear all selections before
 * ChartUtil.setChartFromXML applies the tapped type. On the "캔들" row, a row tap goes to
 * ToggleImageClick and an icon tap to ImageClick; every other row uses CellSelectClick.
 */
package app.chart.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.chart.util.ChartUtil;

/**
 * 차트 유형 선택 목록의 ListAdapter
 *
 */
class CellTypeAdapter extends BaseAdapter {
	final IndicatorView chartView;

	Context context = null;
	ArrayList items = null;
	boolean selected = false;


	CellTypeAdapter(final IndicatorView chartView, Context context, ArrayList items) {
		super();
		this.chartView = chartView;
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		// The id is looked up by name at run time; it also shows whether a recycled row still has
		// its icon under that id.
		int imageViewId = context.getResources().getIdentifier("fctb_ImageViewA01", "id", context.getPackageName());
		// A row that showed "캔들" gave its icon the row's position as id, so it cannot be reused.
		if (view == null || view.findViewById(imageViewId) == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			int res;
			// When deviceType is "honeycomb" the "_tab" row layout is used; any other value gets
			// the plain layout.
			if (ChartUtil.deviceType.equals("honeycomb")) {
				res = context.getResources().getIdentifier("jipyo_celltype_b_tab", "layout", context.getPackageName());
			} else {
				res = context.getResources().getIdentifier("jipyo_celltype_b", "layout", context.getPackageName());
			}

			view = inflater.inflate(res, null);
		}

		int checkboxId = context.getResources().getIdentifier("usf_CheckBoxB01", "id", context.getPackageName());
		final Button checkButton = (Button) view.findViewById(checkboxId);
		// Handlers find this button again by this tag with findViewWithTag, so items and
		// chartTypeTags must line up by position.
		checkButton.setTag( chartView.chartTypeTags.get(position) );
		if (position == chartView.chartType) {
			checkButton.setSelected(true);
		} else {
			checkButton.setSelected(false);
		}
		// Click handlers clear the selection of every button in listCache.
		chartView.listCache.add(checkButton);

		checkButton.setOnClickListener(new CellButtonClick(this, position));

		int textViewId = context.getResources().getIdentifier("fctb_TextViewA01", "id", context.getPackageName());
		TextView textView = ( TextView ) view.findViewById( textViewId );
		textView.setText( ( CharSequence ) items.get(position) );

		final ImageView settingButton = ( ImageView ) view.findViewById( imageViewId );

		// Items are cast to String, so the list must hold strings; only the "캔들" row shows the
		// icon, takes its position as the icon id and gets the toggle row handler.
		if(((String) items.get(position)).equals("캔들")) {
			settingButton.setTag(items.get(position));
			settingButton.setId(position);
			settingButton.setVisibility(View.VISIBLE);
			settingButton.setOnClickListener(new ImageClick(this, settingButton));
			view.setOnClickListener(new ToggleImageClick(this, position, settingButton));
		} else {
			view.setOnClickListener(new CellSelectClick(this, position));
			settingButton.setVisibility(View.GONE);
		}

		// Each row is forced to full width and 40 dp high, which ChartUtil.dipToPx converts to
		// pixels.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, (int)ChartUtil.dipToPx(40) );
		view.setLayoutParams( layoutParams );

		return view;
	}

}
