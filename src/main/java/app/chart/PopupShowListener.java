/*
 * Click handler that opens the save dialog through ChartUtil.showSaveDialog for the clicked view,
 * with no popup teardown.
 */
package app.chart;

import android.view.View;

import app.chart.util.ChartUtil;

class PopupShowListener implements View.OnClickListener {
    final ChartManager owner;

    PopupShowListener(ChartManager owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        ChartUtil.showSaveDialog(v);
    }
}
