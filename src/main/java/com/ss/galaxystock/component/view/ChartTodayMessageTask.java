/*
 * Runnable that the today-chart handler posts to the UI thread. It turns the message code into one
 * refresh of the owning view.
 */
package com.ss.galaxystock.component.view;

import android.os.Message;

class ChartTodayMessageTask implements Runnable {
    private final Message message;
    final ChartTodayHandler handler;

    ChartTodayMessageTask(ChartTodayHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        // Code 0 rebuilds the view from its stock data and code 1 redraws only the chart. Any
        // other code does nothing.
        if (message.what == 0) {
            handler.owner.refreshFromStock();
        } else if (message.what == 1) {
            handler.owner.refreshChart();
        }
    }
}
