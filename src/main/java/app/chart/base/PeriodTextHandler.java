/*
 * Puts the String carried in each message's obj onto the toolbar's periodButton, on the thread
 * whose Looper this handler was built on.
 */
package app.chart.base;

import android.os.Handler;
import android.os.Message;

class PeriodTextHandler extends Handler {
    final ChartToolbar chartView;

    PeriodTextHandler(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public void handleMessage(Message msg) {
        this.chartView.periodButton.setText((String) msg.obj);
    }
}
