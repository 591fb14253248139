/*
 * Runnable that sets a TextView's color, then its text formatted as
 * ChartUtil.formatDoubleString(text, 2, 3). TickerPanel posts it on the UI thread for present1, on
 * JS0 code 1001 and on type 0 snapshot items.
 */
package chart.comp;

import android.widget.TextView;

import app.chart.util.ChartUtil;

class FormattedPresentUpdate implements Runnable {
    final TickerPanel owner;
    private final TextView view;
    private final int color;
    private final String text;

    FormattedPresentUpdate(TickerPanel holder, TextView v, int c, String t)
    {
        this.owner = holder;
        this.view = v;
        this.color = c;
        this.text = t;
    }

    @Override
    public void run()
    {
        this.view.setTextColor(this.color);
    	this.view.setText(ChartUtil.formatDoubleString(this.text, 2, 3));

    }
}
