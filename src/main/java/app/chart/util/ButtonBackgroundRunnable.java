/*
 * Runnable that resets the view with id 1010 in the chart manager's pageItems to the drawable
 * named m01.
 */
package app.chart.util;

import android.widget.Button;

// -- Runnable: set default button background
class ButtonBackgroundRunnable implements Runnable {

    @Override
    public void run() {
        Button button = (Button) ChartUtil.chartManager.pageItems.findViewById(1010);
        // The drawable is looked up by name at run time; getIdentifier returns 0 when no such
        // resource exists.
        int identifier = ChartUtil.activity.getResources().getIdentifier(
                "m01", "drawable", ChartUtil.activity.getPackageName());
        button.setBackgroundResource(identifier);
    }
}
