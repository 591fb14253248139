/*
 * When the dialog's row-count field loses focus, blank text becomes 3 and the number goes into
 * ChartUtil.rowCount before a chart refresh. Non-numeric text makes parseInt throw.
 */
package app.chart.base;

import android.view.View;

import app.chart.util.ChartUtil;

class CountFocusListener implements View.OnFocusChangeListener {
	final ChartSettingsDialog dialog;
	
	CountFocusListener(ChartSettingsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {
			final String value = dialog.rowCountInput.getText().toString();
			if (value.equals(""))
				dialog.rowCountInput.setText("3");
			
			ChartUtil.rowCount = Integer.parseInt(dialog.rowCountInput.getText().toString());
			ChartUtil.chartManager.refresh();
		}
	}
}
