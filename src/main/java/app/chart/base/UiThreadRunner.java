/*
 * Delayed task that hands a ScrollVisibilityUpdater to ChartUtil.activity's UI thread, one second
 * after each touch.
 */
package app.chart.base;

import app.chart.util.ChartUtil;

class UiThreadRunner implements Runnable {

    final TouchDelayListener owner;
    
    UiThreadRunner(TouchDelayListener touchDelayListener) {
        owner = touchDelayListener;
    }
    
    @Override
    public void run() {
        
        ChartUtil.activity.runOnUiThread(new ScrollVisibilityUpdater(this));
    }
}
