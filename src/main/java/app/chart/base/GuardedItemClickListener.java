/*
 * Calls the toolbar's showPeriodMenu with the clicked view, but only while ChartUtil.isPeriodShown
 * is true. Otherwise the click does nothing.
 */
package app.chart.base;

import android.view.View;
import app.chart.util.ChartUtil;

class GuardedItemClickListener implements View.OnClickListener {
    final ChartToolbar chartView;

    GuardedItemClickListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onClick(View view) {
        if (ChartUtil.isPeriodShown) {
            this.chartView.showPeriodMenu(view);
        }
    }
}
