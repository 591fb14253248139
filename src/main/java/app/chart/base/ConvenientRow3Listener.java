/*
 * Handles taps on the row around the grid checkbox. The row is the clicked view, so it toggles the
 * stored checkbox, copies its state into the show-grid flag and refreshes.
 */
package app.chart.base;

import android.view.View;
import android.widget.Button;

import app.chart.util.ChartUtil;

class ConvenientRow3Listener implements View.OnClickListener {
    final IndicatorView owner;

    ConvenientRow3Listener(IndicatorView indicatorView, Button button2) {
        owner = indicatorView;
        this.button = button2;
    }

    @Override
    public void onClick(View view) {
        button.setSelected(!button.isSelected());
        ChartUtil.isShowGrid = button.isSelected();
        ChartUtil.chartData.refreshData(true);
    }

    private final Button button;
}
