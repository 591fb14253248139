/*
 * Runnable that, when run, makes the chart's textFieldBar visible and then applies the layout
 * parameters captured at construction.
 */
package app.chart;

import android.view.View;
import android.widget.RelativeLayout.LayoutParams;

class ChartLayoutUpdater implements Runnable {

    final ChartView chart;

    private final LayoutParams layoutParams;

    ChartLayoutUpdater(ChartView chart, LayoutParams params) {
        this.chart = chart;
        this.layoutParams = params;
    }

    @Override
    public void run() {
        this.chart.textFieldBar.setVisibility(View.VISIBLE);
        this.chart.textFieldBar.setLayoutParams(this.layoutParams);
    }

}
