/*
 * When the settings dialog's row-count field is confirmed from the keyboard, hides the keyboard
 * and parses the field. A value that is not negative is stored in ChartUtil.rowCount, and the
 * chart is then refreshed through ChartUtil.chartManager.
 */
package app.chart.base;

import android.view.KeyEvent;
import android.widget.TextView;
import app.chart.util.ChartUtil;

class CountEditorActionListener implements TextView.OnEditorActionListener {
    final ChartSettingsDialog settingsPanel;

    CountEditorActionListener(ChartSettingsDialog chartSettingsDialog) {
        this.settingsPanel = chartSettingsDialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        System.out.println("prename actionid = " + actionId);
        // Actions 5 and 6 are EditorInfo.IME_ACTION_NEXT and IME_ACTION_DONE. Other actions change
        // nothing, yet true is still returned.
        if (actionId == 5 || actionId == 6) {
            settingsPanel.hideKeyboard(settingsPanel.rowCountInput);

            // an empty field falls back to the default count before parsing
            if (settingsPanel.rowCountInput.getText().toString().equals("")) {
                settingsPanel.rowCountInput.setText("3");
            }

            int count = Integer.parseInt(this.settingsPanel.rowCountInput.getText().toString());

            // A negative count leaves rowCount and the chart unchanged, while zero passes. For
            // example, "-2" returns here but "0" is stored.
            if (count < 0)
                return true;

            // The text is parsed a second time here and gives the same number as count.
            ChartUtil.rowCount = Integer.parseInt(settingsPanel.rowCountInput.getText().toString());
            ChartUtil.chartManager.refreshChart();
        }
        return true;
    }
}
