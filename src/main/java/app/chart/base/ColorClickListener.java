/*
 * Opens the color picker for one fixed swatch of the three-color indicator. The swatch is captured
 * at construction, and the clicked view is ignored.
 */
package app.chart.base;

import android.view.View;
import android.widget.TextView;

class ColorClickListener implements View.OnClickListener {
	ColorClickListener(ChartSettingsPanel panel, TextView colortextview) {
		this.panel = panel;
		this.colortextview = colortextview;
	}
	
	final ChartSettingsPanel panel;
	private final TextView colortextview;
	
	@Override
	public void onClick(View v) 
	{
		this.panel.showDialog(this.colortextview);
	}
}
