/*
 * Loads the last saved chart settings and applies the given chart code if there is one. It then
 * requests data from storage when saved settings exist, or as a stock request otherwise.
 */
package app.chart.util;

// -- Runnable: Load saved chart data
class LoadSavedDataRunnable implements Runnable {

    private final String fileName;

    LoadSavedDataRunnable(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void run() {
        boolean hasSavedData = ChartUtil.loadChartSettings("Chartprolastsavedata");
        if (fileName != null) {
            ChartUtil.setChartCode(fileName);
        }
        if (hasSavedData) {
            ChartUtil.requestChartData("storageType");
        } else {
            ChartUtil.requestChartData("StockType");
            // tickerType is set only on the stock path; the storage path leaves it unchanged.
            ChartUtil.tickerType = "StockType";
        }
    }
}
