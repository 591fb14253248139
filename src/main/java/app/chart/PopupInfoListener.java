/*
 * Click handler that forwards the clicked view to ChartUtil.onDivisionSelected and does nothing
 * else.
 */
package app.chart;

import android.view.View;

import app.chart.util.ChartUtil;

class PopupInfoListener implements View.OnClickListener
{
    final ChartManager owner;

    PopupInfoListener(ChartManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        ChartUtil.onDivisionSelected(v);
    }
}
