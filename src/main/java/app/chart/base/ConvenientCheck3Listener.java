/*
 * Click handler attached to the grid checkbox itself. It flips the checkbox's selected state,
 * copies it into the global show-grid flag and calls refreshData with true.
 */
package app.chart.base;

import android.view.View;
import android.widget.Button;

import app.chart.util.ChartUtil;

class ConvenientCheck3Listener implements View.OnClickListener {
    final IndicatorView owner;

    ConvenientCheck3Listener(IndicatorView indicatorView, Button button2) {
        owner = indicatorView;
        this.button = button2;
    }

    @Override
    public void onClick(View view) {
        ((Button) view).setSelected(!view.isSelected());
        ChartUtil.isShowGrid = button.isSelected();
        ChartUtil.chartData.refreshData(true);
    }

    private final Button button;
}
