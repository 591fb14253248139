/*
 * Each press flips ChartUtil.isCrossLineOn and calls ChartUtil.refreshAllChartLayouts.
 * SelectClickListener acts on a click only while this flag is set.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;
import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class SelectTouchListener implements View.OnTouchListener {
    final ChartToolbar chartView;

    SelectTouchListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                if (ChartUtil.isCrossLineOn) {
                    ChartUtil.isCrossLineOn = false;
                    view.setBackgroundResource(DrawableIds.m03);
                } else {
                    ChartUtil.isCrossLineOn = true;
                    view.setBackgroundResource(DrawableIds.m03_dn);
                }
                ChartUtil.refreshAllChartLayouts();
                break;
            // Action 1 is ACTION_UP. It only restores m03, so m03_dn shows just while the finger
            // is down.
            case 1:
                view.setBackgroundResource(DrawableIds.m03);
                break;
        }
        return false;
    }
}
