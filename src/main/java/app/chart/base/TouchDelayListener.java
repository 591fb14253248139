/*
 * On every touch event of the chart, schedules a UiThreadRunner one second later and returns
 * false, leaving the event unconsumed.
 */
package app.chart.base;

import app.chart.ChartView;

import android.view.MotionEvent;
import android.view.View;

class TouchDelayListener implements View.OnTouchListener {
    
    final ChartView owner;
    
    TouchDelayListener(ChartView chartOwner) {
        owner = chartOwner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        
        owner.touchView.postDelayed(new UiThreadRunner(this), 1000L);
        return false;
    }
}
