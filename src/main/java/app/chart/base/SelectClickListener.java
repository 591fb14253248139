/*
 * Acts only while ChartUtil.isCrossLineOn is set, the flag that SelectTouchListener flips on
 * press. It flips the view's selected state and passes the new state to the toolbar's
 * layoutCrossLines.
 */
package app.chart.base;

import android.view.View;
import app.chart.util.ChartUtil;

class SelectClickListener implements View.OnClickListener {
    final ChartToolbar chartView;

    SelectClickListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onClick(View view) {
        if (ChartUtil.isCrossLineOn) {
            view.setSelected(!view.isSelected());
            this.chartView.layoutCrossLines(view.isSelected());
            // Clearing the flag means each arming serves one click. Further clicks do nothing
            // until the flag is set again.
            ChartUtil.isCrossLineOn = false;
        }
    }
}
