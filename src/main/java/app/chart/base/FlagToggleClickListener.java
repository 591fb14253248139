/*
 * On each click, inverts ChartUtil.chartData.optionEnabled through the toolbar owner's
 * setOptionEnabled and calls ChartUtil.refreshAllChartLayouts.
 */
package app.chart.base;

import android.view.View;
import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class FlagToggleClickListener implements View.OnClickListener {
    final ChartToolbar chartView;

    FlagToggleClickListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onClick(View view) {
        // The image is chosen from the value before the flip. If the option is enabled, it is
        // about to turn off and gets m04; otherwise it gets m04_dn.
        if (ChartUtil.chartData.optionEnabled) {
            view.setBackgroundResource(DrawableIds.m04);
        } else {
            view.setBackgroundResource(DrawableIds.m04_dn);
        }
        this.chartView.owner.setOptionEnabled(!ChartUtil.chartData.optionEnabled);
        ChartUtil.refreshAllChartLayouts();
    }
}
