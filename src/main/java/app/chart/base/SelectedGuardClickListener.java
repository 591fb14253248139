/*
 * Calls ChartUtil.chartManager.showPopupMenu with the clicked view, null and 0, but only while
 * ChartUtil.isDivideShown is true.
 */
package app.chart.base;

import android.view.View;
import app.chart.util.ChartUtil;

class SelectedGuardClickListener implements View.OnClickListener {
    final ChartToolbar chartView;

    SelectedGuardClickListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onClick(View view) {
        if (ChartUtil.isDivideShown) {
            ChartUtil.chartManager.showPopupMenu(view, null, 0);
        }
    }
}
