/*
 * Each press (action 0) flips ChartUtil.isHistoryShown, sets the background to m01_dn when turning
 * it on or m01 when turning it off, and calls ChartUtil.refreshAllChartLayouts.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;
import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class ToggleBgTouchListener2 implements View.OnTouchListener {
    final ChartToolbar chartView;

    ToggleBgTouchListener2(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // There is no ACTION_UP case, so the image chosen on press stays and shows the flag's
        // current state.
        switch (event.getAction()) {
            case 0:
                if (ChartUtil.isHistoryShown) {
                    ChartUtil.isHistoryShown = false;
                    view.setBackgroundResource(DrawableIds.m01);
                } else {
                    ChartUtil.isHistoryShown = true;
                    view.setBackgroundResource(DrawableIds.m01_dn);
                }
                ChartUtil.refreshAllChartLayouts();
                break;
        }
        return false;
    }
}
