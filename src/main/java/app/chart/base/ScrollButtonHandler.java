/*
 * Handler bound to a chart view; its message handling only prints each message's what code to
 * standard output.
 */
package app.chart.base;

import app.chart.ChartView;

import android.os.Handler;
import android.os.Message;

class ScrollButtonHandler extends Handler {
    
    final ChartView owner;
    
    ScrollButtonHandler(ChartView chartOwner) {
        owner = chartOwner;
    }
    
    @Override
    public void handleMessage(Message msg) {
        
        System.out.println("#####mScrollButtonHandler: " + msg.what);
    }
}
