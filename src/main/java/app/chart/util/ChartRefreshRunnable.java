/*
 * Runnable that refreshes the shared chart manager and does nothing while ChartUtil.chartManager
 * is null.
 */
package app.chart.util;

// -- Runnable: chart manager refresh
class ChartRefreshRunnable implements Runnable {

    @Override
    public void run() {
        if (ChartUtil.chartManager != null) {
            ChartUtil.chartManager.refresh();
        }
    }
}
