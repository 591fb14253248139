/*
 * Click handler that stores the current display size in ChartUtil's shared screenWidth and
 * screenHeight, then asks ChartUtil to load "chart" into the layout given at construction.
 */
package app.chart.util;

import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

// -- Chart load click handler
class ChartClickListener implements View.OnClickListener {

    private final RelativeLayout layout;

    ChartClickListener(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        Display display = ChartUtil.activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The size is stored before loadChart is called, so both fields are already set when
        // loading starts.
        ChartUtil.screenWidth = width;
        ChartUtil.screenHeight = height;
        ChartUtil.loadChart("chart", layout);
    }
}
