/*
 * Each press flips ChartUtil.isPeriodShown and calls ChartUtil.refreshAllChartLayouts.
 * GuardedItemClickListener checks this flag before it opens the period menu.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;
import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class ItemTenTouchListener implements View.OnTouchListener {
    final ChartToolbar chartView;

    ItemTenTouchListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                if (ChartUtil.isPeriodShown) {
                    ChartUtil.isPeriodShown = false;
                    view.setBackgroundResource(DrawableIds.m10);
                } else {
                    ChartUtil.isPeriodShown = true;
                    view.setBackgroundResource(DrawableIds.m10_dn);
                }
                ChartUtil.refreshAllChartLayouts();
                break;
            // Action 1 is ACTION_UP. It only restores m10, so m10_dn shows just while the finger
            // is down.
            case 1:
                view.setBackgroundResource(DrawableIds.m10);
                break;
        }
        return false;
    }
}
