/*
 * Touch listener for press feedback: on press it sets the view's background to the intro_btn02_sel
 * drawable, and on release back to intro_btn02, both looked up by name.
 */
package app.chart.util;

import android.view.MotionEvent;
import android.view.View;

// -- Button 2 press feedback
class IntroBtn02TouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int identifier = ChartUtil.activity.getResources().getIdentifier(
                    "intro_btn02_sel", "drawable", ChartUtil.activity.getPackageName());
            v.setBackgroundResource(identifier);
        } else if (action == MotionEvent.ACTION_UP) {
            int identifier = ChartUtil.activity.getResources().getIdentifier(
                    "intro_btn02", "drawable", ChartUtil.activity.getPackageName());
            v.setBackgroundResource(identifier);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
