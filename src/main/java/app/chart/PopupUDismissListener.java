/*
 * Closes popupBottom without calling a menu handler. The background is recycled and detached
 * before dismiss, and the field is nulled, so popupBottom must be reassigned before this runs
 * again.
 */
package app.chart;

import android.view.View;

import app.chart.util.ChartUtil;

class PopupUDismissListener implements View.OnClickListener
{
    final ChartManager owner;

    PopupUDismissListener(ChartManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        ChartUtil.recycleDrawable(owner.popupBottom.getBackground());
        owner.popupBottom.setBackgroundDrawable(null);
        owner.popupBottom.dismiss();
        owner.popupBottom = null;
    }
}
