/*
 * Closes popupTop without calling any menu handler. It recycles and detaches the background,
 * dismisses the window and nulls the field, which must be non-null when clicked.
 */
package app.chart;

import android.view.View;

import app.chart.util.ChartUtil;

class PopupTDismissListener implements View.OnClickListener
{
    final ChartManager owner;

    PopupTDismissListener(ChartManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        ChartUtil.recycleDrawable(owner.popupTop.getBackground());
        owner.popupTop.setBackgroundDrawable(null);
        owner.popupTop.dismiss();
        owner.popupTop = null;
    }
}
