/*
 * Commits the settings dialog's column count when its input loses focus, storing the parsed number
 * in ChartUtil.columnCount and refreshing the chart.
 */
package app.chart.base;

import android.view.View;
import app.chart.util.ChartUtil;

class FocusCommitListener implements View.OnFocusChangeListener {
    
    final ChartSettingsDialog owner;
    
    FocusCommitListener(ChartSettingsDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
            
        if (!hasFocus) {
            
            // An empty input falls back to "3" before it is applied
            if (owner.columnCountInput.getText().toString().equals("")) {
                owner.columnCountInput.setText("3");
            }
            // Non-numeric text makes parseInt throw here; zero or negative numbers are stored as
            // given.
            ChartUtil.columnCount = Integer.parseInt(owner.columnCountInput.getText().toString());
            ChartUtil.chartManager.refresh();
        }
    }
}
