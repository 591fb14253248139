/*
 * Gives pressed feedback only, with no shared state changed. The background is m02_dn while the
 * finger is down (action 0) and m02 after it lifts (action 1).
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;
import app.chart.DrawableIds;

class PressFeedbackTouchListener implements View.OnTouchListener {
    final ChartToolbar chartView;

    PressFeedbackTouchListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                view.setBackgroundResource(DrawableIds.m02_dn);
                break;
            case 1:
                view.setBackgroundResource(DrawableIds.m02);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click handling still runs for
        // the same gesture.
        return false;
    }
}
