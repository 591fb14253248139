package app.chart.base;

import android.view.View;

/**
 * Passes the clicked view to the chart view's save/load handling.
 */
class SaveLoadClickListener implements View.OnClickListener {
    final ChartToolbar chartView;

    SaveLoadClickListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onClick(View view) {
        this.chartView.setSaveload(view);
    }
}
