/*
 * Each time a finger goes down on the view, flips the shared flag ChartUtil.isSignalShown, sets
 * the view's background to alarm_shin and calls ChartUtil.refreshAllChartLayouts.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;
import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class AlarmTouchListener implements View.OnTouchListener {
    final ChartToolbar chartView;

    AlarmTouchListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 is MotionEvent.ACTION_DOWN. There is no ACTION_UP case, so one tap toggles
            // the flag exactly once.
            case 0:
                if (ChartUtil.isSignalShown) {
                    ChartUtil.isSignalShown = false;
                    view.setBackgroundResource(DrawableIds.alarm_shin);
                } else {
                    ChartUtil.isSignalShown = true;
                    view.setBackgroundResource(DrawableIds.alarm_shin);
                }
                ChartUtil.refreshAllChartLayouts();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still run.
        return false;
    }
}
