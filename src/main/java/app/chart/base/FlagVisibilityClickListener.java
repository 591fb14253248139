/*
 * On each click, inverts ChartUtil.chartData.optionEnabled through the toolbar owner and shows or
 * hides chartData.optionView to match, then calls ChartUtil.refreshAllChartLayouts.
 */
package app.chart.base;

import android.view.View;
import app.chart.DrawableIds;
import app.chart.util.ChartUtil;

class FlagVisibilityClickListener implements View.OnClickListener {
    final ChartToolbar chartView;

    FlagVisibilityClickListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onClick(View view) {
        // This tests the value before the flip. Enabled means it is turning off, so the view gets
        // GONE and the button gets m04; otherwise the view gets VISIBLE and the button gets
        // m04_dn.
        if (ChartUtil.chartData.optionEnabled) {
            view.setBackgroundResource(DrawableIds.m04);
            ChartUtil.chartData.optionView.setVisibility(View.GONE);
        } else {
            view.setBackgroundResource(DrawableIds.m04_dn);
            ChartUtil.chartData.optionView.setVisibility(View.VISIBLE);
        }
        this.chartView.owner.setOptionEnabled(!ChartUtil.chartData.optionEnabled);
        ChartUtil.refreshAllChartLayouts();
    }
}
