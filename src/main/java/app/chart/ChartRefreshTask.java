/*
 * Runnable that, when run, makes an indicator panel show its delete button at the stored row and
 * column, then lays out its change button there. The title passed with the delete button is read
 * from the panel when the task runs, not when the task is built.
 */
package app.chart;

import drfn.chart.block.IndicatorPanel;

class ChartRefreshTask implements Runnable {

    final ChartView chart;

    private final IndicatorPanel listener;

    private final int rowIndex;

    private final int colIndex;

    ChartRefreshTask(ChartView chart, IndicatorPanel chartPanel, int row, int col) {
        this.chart = chart;
        this.listener = chartPanel;
        this.rowIndex = row;
        this.colIndex = col;
    }

    @Override
    public void run() {
        this.listener.showDeleteButton(this.rowIndex, this.colIndex, this.listener.getTitle());
        this.listener.layoutChangeButton(this.rowIndex, this.colIndex);
    }

}
