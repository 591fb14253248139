/*
 * Each press flips ChartUtil.isIndicatorShown and sets the image to m06_dn when turning it on or
 * m06 when turning it off. It then calls ChartUtil.refreshAllChartLayouts.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;
import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class ItemSixTouchListener implements View.OnTouchListener {
    final ChartToolbar chartView;

    ItemSixTouchListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                if (ChartUtil.isIndicatorShown) {
                    ChartUtil.isIndicatorShown = false;
                    view.setBackgroundResource(DrawableIds.m06);
                } else {
                    ChartUtil.isIndicatorShown = true;
                    view.setBackgroundResource(DrawableIds.m06_dn);
                }
                ChartUtil.refreshAllChartLayouts();
                break;
            // Action 1 is ACTION_UP. It only restores m06, so the pressed image shows just while
            // the finger is down, whatever the flag's state.
            case 1:
                view.setBackgroundResource(DrawableIds.m06);
                break;
        }
        return false;
    }
}
