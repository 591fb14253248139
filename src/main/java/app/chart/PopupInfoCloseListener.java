/*
 * On click, it opens the load dialog for the clicked view and then asks ChartManager to hide its
 * popup.
 */
package app.chart;

import android.view.View;

import app.chart.util.ChartUtil;

class PopupInfoCloseListener implements View.OnClickListener
{
    final ChartManager owner;

    PopupInfoCloseListener(ChartManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        ChartUtil.showLoadDialog(v);
        owner.hidePopup();
    }
}
