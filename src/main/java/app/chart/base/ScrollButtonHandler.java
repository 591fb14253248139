package app.chart.base;

import android.os.Handler;
import android.os.Message;

/**
 * Only logs each message's what code; the owner is stored but never read.
 */
class ScrollButtonHandler extends Handler {
    
    final ChartOwner owner;
    
    ScrollButtonHandler(ChartOwner chartOwner) {
        owner = chartOwner;
    }
    
    @Override
    public void handleMessage(Message msg) {
        
        System.out.println("#####mScrollButtonHandler: " + msg.what);
    }
}
