/*
 * Forwards each click to the toolbar's setIndicatorConfig, passing the clicked view along.
 */
package app.chart.base;

import android.view.View;

class IndicatorConfigClickListener implements View.OnClickListener {
    final ChartToolbar chartView;

    IndicatorConfigClickListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onClick(View view) {
        this.chartView.setIndicatorConfig(view);
    }
}
