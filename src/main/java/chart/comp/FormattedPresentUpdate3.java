/*
 * Runnable that sets a TextView's color, then its text formatted as
 * ChartUtil.formatDoubleString(text, 2, 3). TickerPanel posts it on the UI thread for present2
 * from type 400 or type 3 snapshot items.
 */
package chart.comp;

import android.widget.TextView;

import app.chart.util.ChartUtil;

class FormattedPresentUpdate3 implements Runnable {
    final TickerPanel owner;
    private final TextView view;
    private final int color;
    private final String text;

    FormattedPresentUpdate3(TickerPanel holder, TextView v, int c, String t)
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
