/*
 * Each press flips ChartUtil.isOverlayShown and sets the image to m07_dn when turning it on or m07
 * when turning it off. It then calls ChartUtil.refreshAllChartLayouts.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;
import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class ItemSevenTouchListener implements View.OnTouchListener {
    final ChartToolbar chartView;

    ItemSevenTouchListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                if (ChartUtil.isOverlayShown) {
                    ChartUtil.isOverlayShown = false;
                    view.setBackgroundResource(DrawableIds.m07);
                } else {
                    ChartUtil.isOverlayShown = true;
                    view.setBackgroundResource(DrawableIds.m07_dn);
                }
                ChartUtil.refreshAllChartLayouts();
                break;
            // Action 1 is ACTION_UP. It only restores m07, so the pressed image shows just while
            // the finger is down, whatever the flag's state.
            case 1:
                view.setBackgroundResource(DrawableIds.m07);
                break;
        }
        return false;
    }
}
