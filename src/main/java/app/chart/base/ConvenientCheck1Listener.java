/*
 * Click handler attached to the auto-scale checkbox itself, so the clicked view and the stored
 * button are the same view. It flips the selection, copies it into the global auto-scale flag and
 * requests chart data again.
 */
package app.chart.base;

import android.view.View;
import android.widget.Button;

import app.chart.util.ChartUtil;

class ConvenientCheck1Listener implements View.OnClickListener {
    final IndicatorView owner;

    ConvenientCheck1Listener(IndicatorView indicatorView, Button button1) {
        owner = indicatorView;
        this.button = button1;
    }

    @Override
    public void onClick(View view) {
        ((Button) view).setSelected(!view.isSelected());
        ChartUtil.isAutoScale = button.isSelected();
        ChartUtil.requestChartData("" + ChartUtil.chartTypeCode10);
    }

    private final Button button;
}
