/*
 * Closes popupClose without calling a menu handler. The background is recycled and detached before
 * dismiss, and the field is nulled, so popupClose must be reassigned before this runs again.
 */
package app.chart;

import android.view.View;

import app.chart.util.ChartUtil;

class PopupVDismissListener implements View.OnClickListener
{
    final ChartManager owner;

    PopupVDismissListener(ChartManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        ChartUtil.recycleDrawable(owner.popupClose.getBackground());
        owner.popupClose.setBackgroundDrawable(null);
        owner.popupClose.dismiss();
        owner.popupClose = null;
    }
}
