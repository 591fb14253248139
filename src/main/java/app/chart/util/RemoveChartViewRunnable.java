/*
 * Finds the layout tagged layoutNames[index] in pageItems; when it is present, clears that index's
 * flag, removes the layout and passes it to ChartUtil.recycleView.
 */
package app.chart.util;

import android.widget.LinearLayout;

// -- Runnable: Remove chart view by tag
class RemoveChartViewRunnable implements Runnable {

    private final int index;

    RemoveChartViewRunnable(int index) {
        this.index = index;
    }

    @Override
    public void run() {
        // index must lie within layoutNames; if no view has the tag, the run does nothing.
        LinearLayout layout = (LinearLayout) ChartUtil.chartManager.pageItems.findViewWithTag(ChartUtil.layoutNames[index]);
        if (layout != null) {
            ChartUtil.setFlagByCode(index, false);
            if (ChartUtil.chartManager.pageItems != null) {
                ChartUtil.chartManager.pageItems.removeView(layout);
                ChartUtil.recycleView(layout);
            }
        }
    }
}
