/*
 * Puts the String carried in each message's obj into the toolbar's codeField, on the thread whose
 * Looper this handler was built on.
 */
package app.chart.base;

import android.os.Handler;
import android.os.Message;

class CodeTextHandler extends Handler {
    final ChartToolbar chartView;

    CodeTextHandler(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public void handleMessage(Message msg) {
        this.chartView.codeField.setText((String) msg.obj);
    }
}
