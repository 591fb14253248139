/*
 * Click handler attached to the volume checkbox itself. It flips the checkbox's selected state,
 * copies it into the global show-volume flag and refreshes the drawn chart data.
 */
package app.chart.base;

import android.view.View;
import android.widget.Button;

import app.chart.util.ChartUtil;

class ConvenientCheck2Listener implements View.OnClickListener {
    final IndicatorView owner;

    ConvenientCheck2Listener(IndicatorView indicatorView, Button button0) {
        owner = indicatorView;
        this.button = button0;
    }

    @Override
    public void onClick(View view) {
        ((Button) view).setSelected(!view.isSelected());
        ChartUtil.isShowVolume = button.isSelected();
        ChartUtil.chartData.refreshData();
    }

    private final Button button;
}
