/*
 * Each press flips ChartUtil.isItemEightOn and sets the image to m08_dn when turning it on or m08
 * when turning it off. It then calls ChartUtil.refreshAllChartLayouts.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;
import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class ItemEightTouchListener implements View.OnTouchListener {
    final ChartToolbar chartView;

    ItemEightTouchListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                if (ChartUtil.isItemEightOn) {
                    ChartUtil.isItemEightOn = false;
                    view.setBackgroundResource(DrawableIds.m08);
                } else {
                    ChartUtil.isItemEightOn = true;
                    view.setBackgroundResource(DrawableIds.m08_dn);
                }
                ChartUtil.refreshAllChartLayouts();
                break;
            // Action 1 is ACTION_UP. It only restores m08, so the pressed image shows just while
            // the finger is down, whatever the flag's state.
            case 1:
                view.setBackgroundResource(DrawableIds.m08);
                break;
        }
        return false;
    }
}
