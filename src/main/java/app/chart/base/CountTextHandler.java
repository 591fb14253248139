/*
 * Puts the String carried in each message's obj onto the toolbar's countButton, on the thread
 * whose Looper this handler was built on.
 */
package app.chart.base;

import android.os.Handler;
import android.os.Message;

class CountTextHandler extends Handler {
    final ChartToolbar chartView;

    CountTextHandler(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public void handleMessage(Message msg) {
        this.chartView.countButton.setText((String) msg.obj);
    }
}
