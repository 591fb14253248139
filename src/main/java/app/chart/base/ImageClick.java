/*
 * Opens the "캔들" settings from a tapped settings icon, passing that icon and the "캔들" label to the
 * chart view.
 */
package app.chart.base;

import android.view.View;
import android.widget.ImageView;

class ImageClick implements View.OnClickListener {
	final CellTypeAdapter adapter;private final ImageView settingButton;

	ImageClick(CellTypeAdapter adapter, ImageView settingButton) {
		this.adapter = adapter;this.settingButton = settingButton;
	}

	public void onClick(View v) {
		adapter.chartView.openItemSetting(settingButton, "캔들");
	}
}
