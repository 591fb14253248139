/*
 * Applies the chart settings dialog. It reads the row and column counts, then sets three ChartUtil
 * flags from three tick buttons in order (tickCount, valueIndex, tickIndex), each 1 when its
 * button is selected and -1 when not. It then asks the chart view to apply the settings, dismisses
 * the chart view's dialog and clears that reference.
 */
package app.chart.base;


import android.view.View;
import android.widget.Button;

import app.chart.util.ChartUtil;

class ConfirmClickListener implements View.OnClickListener {
	final ChartSettingsDialog dialog;private final int[] idChartSettingCheckBox_TICK;

	ConfirmClickListener(ChartSettingsDialog chartSettingsDialog, int[] idChartSettingCheckBox_TICK) {
		this.dialog = chartSettingsDialog;this.idChartSettingCheckBox_TICK = idChartSettingCheckBox_TICK;
	}

	public void onClick(View v) {
		// A count field that holds no number leaves that count as it was.
		ChartUtil.rowCount = IndicatorApplyListener.count(dialog.rowCountInput, ChartUtil.rowCount);
		ChartUtil.columnCount = IndicatorApplyListener.count(dialog.columnCountInput, ChartUtil.columnCount);

		// idChartSettingCheckBox_TICK must hold at least three ids; indexes 0, 1 and 2 each drive
		// one flag.
		for(int i = 0; i < 3; i++)
		{
			Button button = (Button) dialog.dialogView.findViewById(idChartSettingCheckBox_TICK[i]);

			if (i == 0) {
				if(button.isSelected()) {
					ChartUtil.tickCount = 1;
				} else {
					ChartUtil.tickCount = -1;
				}
			} else if(i == 1) {
				if(button.isSelected()) {
					ChartUtil.valueIndex = 1;
				} else {
					ChartUtil.valueIndex = -1;
				}
			} else {
				if( button.isSelected() ) {
					ChartUtil.tickIndex = 1;
				} else {
					ChartUtil.tickIndex = -1;
				}
			}
		}

		ChartUtil.chartManager.chartView.applySettings();
		ChartUtil.chartManager.chartView.dialog.dismiss();
		ChartUtil.chartManager.chartView.dialog = null;
	}
}
