package app.chart.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.chart.util.ChartUtil;

/**
 * Handles a tap on the "캔들" row. If the row is already selected and its icon is visible, it only
 * opens settings.
 */
class ToggleImageClick implements View.OnClickListener {
	final CellTypeAdapter adapter;private final int position;private final ImageView settingButton;

	ToggleImageClick(CellTypeAdapter adapter, int position, ImageView settingButton) {
		this.adapter = adapter;this.position = position;this.settingButton = settingButton;
	}

	public void onClick(View v) {
		// Both conditions must hold; otherwise the row is selected first.
		if (((Button) adapter.chartView.listCache.get(position)).isSelected() && settingButton.getVisibility() == View.VISIBLE) {
			adapter.chartView.openItemSetting(settingButton, "캔들");
		} else {
			// Clears every cached button before selecting this one, so only one stays selected.
			for (int j = 0; j < adapter.chartView.listCache.size(); j++) {
				((Button) adapter.chartView.listCache.get(j)).setSelected(false);
			}
			ChartUtil.setChartFromXML((View) adapter.chartView.listCache.get(position));
			((Button) adapter.chartView.listCache.get(position)).setSelected(true);
			// Settings open after the chart switches, so they apply to the newly selected type.
			adapter.chartView.openItemSetting(settingButton, "캔들");
		}
	}
}
