/*
 * Acts on the chart page's lastType and ignores the message itself. A lastType of 1 opens the
 * indicator menu next to the first chart button. A lastType of 2 opens the tools menu and flips
 * the sixth button's selected state. Any other value sets lastDrawnChart to -1 and requests
 * chartType again.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.eltevia.mc.activity.R;

class ChartPageHandler
        extends Handler {

    final CurrentChartPage chartPage;

    ChartPageHandler(CurrentChartPage page) {
        this.chartPage = page;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        Button indicator = (Button) chartPage.findViewById(R.id.current_btn_chart_1);

        if (chartPage.lastType == 1) {
            chartPage.chartView.showMenuNearView("indicator", indicator);
        } else if (chartPage.lastType == 2) {
            chartPage.chartView.showMenuNearView("tools", indicator);

            // The state is read before its inverse is written, so each type-2 message toggles it
            // exactly once.
            boolean selected = ((Button) chartPage.findViewById(R.id.current_btn_chart_6))
                    .isSelected();
            ((Button) chartPage.findViewById(R.id.current_btn_chart_6)).setSelected(!selected);
        } else {
            chartPage.lastDrawnChart = -1;
            chartPage.requestChart(chartPage.chartType);
        }
    }
}
