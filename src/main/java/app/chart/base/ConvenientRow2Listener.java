/*
 * Handles taps on the row around the volume checkbox. The row is the clicked view, so it toggles
 * the stored checkbox, copies its state into the show-volume flag and refreshes.
 */
package app.chart.base;

import android.view.View;
import android.widget.Button;

import app.chart.util.ChartUtil;

class ConvenientRow2Listener implements View.OnClickListener {
    final IndicatorView owner;

    ConvenientRow2Listener(IndicatorView indicatorView, Button button0) {
        owner = indicatorView;
        this.button = button0;
    }

    @Override
    public void onClick(View view) {
        button.setSelected(!button.isSelected());
        ChartUtil.isShowVolume = button.isSelected();
        ChartUtil.chartData.refreshData();
    }

    private final Button button;
}
