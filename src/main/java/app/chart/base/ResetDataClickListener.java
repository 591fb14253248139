/*
 * Calls the toolbar owner's reset, clears ChartUtil.isLoading, then calls
 * ChartUtil.chartData.reload with the argument 9999.
 */
package app.chart.base;

import android.view.View;
import app.chart.util.ChartUtil;

class ResetDataClickListener implements View.OnClickListener {
    final ChartToolbar chartView;

    ResetDataClickListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onClick(View view) {
        this.chartView.owner.reset();
        ChartUtil.isLoading = false;
        ChartUtil.chartData.reload(9999);
    }
}
