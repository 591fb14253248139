/*
 * On click, it opens the save dialog for the clicked view and then asks ChartManager to hide its
 * popup.
 */
package app.chart;

import android.view.View;

import app.chart.util.ChartUtil;

class PopupInfoHideListener implements View.OnClickListener
{
    final ChartManager owner;

    PopupInfoHideListener(ChartManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        ChartUtil.showSaveDialog(v);
        owner.hidePopup();
    }
}
