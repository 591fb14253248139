/*
 * Opens the color picker for a series row's swatch, which is captured at construction; the clicked
 * view is not used.
 */
package app.chart.base;

import android.view.View;
import android.widget.TextView;

class ColorViewClickListener implements View.OnClickListener {	
	ColorViewClickListener(ChartSettingsPanel panel, TextView view) {
		this.panel = panel;
		this.view = view;
	}
	
	final ChartSettingsPanel panel;
	private final TextView view;
	@Override
	public void onClick(View v) {
		this.panel.showDialog(this.view);
	}
}
