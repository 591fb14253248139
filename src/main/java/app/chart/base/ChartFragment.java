/*
 * Builds the indicator check list for the toolbar's indicator popup. The constructor pairs each
 * entry of ChartUtil.getIndicatorList with whether the chart's graph list already holds its name,
 * and keeps the result twice: as ChartItem rows for the adapter and as the parallel currentStocks
 * list. Row taps reach onListItemClick through ItemClickForwarder. That method flips the state at
 * the tapped position and passes a throwaway CheckBox carrying the row's tag to
 * ChartUtil.onIndicatorCheckChanged, which adds or removes the indicator.
 */
package app.chart.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import app.chart.util.ChartUtil;

/**
 * The list of every indicator with a check for the ones the chart shows. Checking a row adds
 * the indicator to the chart, unchecking removes it, and the icon of a checked row opens its
 * settings.
 */
public class ChartFragment extends LinearLayout {

	/** Check state by row. */
	ArrayList<Boolean> currentStocks = new ArrayList<Boolean>();
	private ArrayList<ChartItem> items = new ArrayList<ChartItem>();
	private RelativeLayout parentLayout;

	public ChartFragment(Context context, RelativeLayout parentLayout) {
		super(context);
		this.parentLayout = parentLayout;
		setOrientation(VERTICAL);
		// The tag lets ChartUtil.refreshAllChartLayouts find and remove this view by
		// indicatorLayoutName once the indicator popup flag is off.
		setTag(ChartUtil.indicatorLayoutName);
		setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		// With no chart yet, an empty graph list leaves every row unchecked.
		Vector graphs = ChartUtil.chartData == null ? new Vector() : ChartUtil.chartData.getGraphList();
		Vector list = ChartUtil.getIndicatorList();
		for (int i = 0; i < list.size(); i++) {
			Hashtable h = (Hashtable) list.get(i);
			// Matching is by indicator name, so a graph whose name is not in the menu gives no
			// checked row.
			boolean checked = graphs.contains(h.get("name"));
			items.add(new ChartItem((String) h.get("tag"), (String) h.get("name"), checked));
			// currentStocks must stay index-aligned with items; both are filled in this one loop
			// and onListItemClick reads both by position.
			currentStocks.add(checked);
		}
		ListView listView = new ListView(context);
		listView.setAdapter(new CheckableListAdapter(this, context, items));
		listView.setOnItemClickListener(new ItemClickForwarder(this));
		addView(listView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	/** A tap on a row flips its check, as a tap on its check box does. */
	public void onListItemClick(AdapterView parent, View view, int position, long id) {
		boolean checked = !currentStocks.get(position);
		currentStocks.set(position, checked);
		// The box is never shown: onIndicatorCheckChanged reads only its tag, mapped back to a
		// name through nameOfTag, and its checked state.
		CheckBox box = new CheckBox(getContext());
		box.setTag(items.get(position).getCode());
		box.setChecked(checked);
		ChartUtil.onIndicatorCheckChanged(box);
	}

	/** Opens the settings of the indicator named by the view's tag. */
	public void showItemSetting(View v) {
		PopupPanel settings = new PopupPanel(getContext(), parentLayout);
		settings.setTitle((String) v.getTag());
		settings.show();
		// Must follow show, because the ChartSettingsPanel that setInitGraph fills is created
		// there.
		settings.setInitGraph((String) v.getTag());
	}
}
