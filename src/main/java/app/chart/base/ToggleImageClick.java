/*
 * Handles a tap on the "캔들" row. If the row's check button is already selected and its settings
 * icon is visible, the settings open straight away. Otherwise every button in listCache is
 * cleared, this row's chart type is applied with ChartUtil.setChartFromXML, the button is selected
 * and the settings are opened.
 */
package app.chart.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.chart.util.ChartUtil;

class ToggleImageClick implements View.OnClickListener {
	final CellTypeAdapter adapter;private final int position;private final ImageView settingButton;

	ToggleImageClick(CellTypeAdapter adapter, int position, ImageView settingButton) {
		this.adapter = adapter;this.position = position;this.settingButton = settingButton;
	}

	public void onClick(View v) {
		// v is the row: its own check button carries the row's chart type tag
		Button button = (Button) v.findViewWithTag(adapter.chartView.chartTypeTags.get(position));
		// A first tap on an unselected row both selects the chart type and opens its settings; a
		// later tap only opens the settings.
		if (button.isSelected() && settingButton.getVisibility() == View.VISIBLE) {
			adapter.chartView.openItemSetting(settingButton, "캔들");
		} else {
			for (int j = 0; j < adapter.chartView.listCache.size(); j++) {
				((Button) adapter.chartView.listCache.get(j)).setSelected(false);
			}
			ChartUtil.setChartFromXML(button);
			button.setSelected(true);
			adapter.chartView.openItemSetting(settingButton, "캔들");
		}
	}
}
