/*
 * Handles taps on the row around the auto-scale checkbox. The row is the clicked view, so the
 * stored checkbox is toggled instead, then the flag is set and data is requested again.
 */
package app.chart.base;

import android.view.View;
import android.widget.Button;

import app.chart.util.ChartUtil;

class ConvenientRow1Listener implements View.OnClickListener {
    final IndicatorView owner;

    ConvenientRow1Listener(IndicatorView indicatorView, Button button1) {
        owner = indicatorView;
        this.button = button1;
    }

    @Override
    public void onClick(View view) {
        button.setSelected(!button.isSelected());
        ChartUtil.isAutoScale = button.isSelected();
        ChartUtil.requestChartData("" + ChartUtil.chartTypeCode10);
    }

    private final Button button;
}
