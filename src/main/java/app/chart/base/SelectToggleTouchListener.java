/*
 * Each press flips ChartUtil.isDivideShown and calls ChartUtil.refreshAllChartLayouts.
 * SelectedGuardClickListener checks this flag before it opens its popup menu.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;
import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class SelectToggleTouchListener implements View.OnTouchListener {
    final ChartToolbar chartView;

    SelectToggleTouchListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                if (ChartUtil.isDivideShown) {
                    ChartUtil.isDivideShown = false;
                    view.setBackgroundResource(DrawableIds.m05);
                } else {
                    ChartUtil.isDivideShown = true;
                    view.setBackgroundResource(DrawableIds.m05_dn);
                }
                ChartUtil.refreshAllChartLayouts();
                break;
            // Action 1 is ACTION_UP. It only restores m05, so m05_dn shows just while the finger
            // is down.
            case 1:
                view.setBackgroundResource(DrawableIds.m05);
                break;
        }
        return false;
    }
}
