/*
 * Runnable that sets a TextView's color, then its text formatted as
 * ChartUtil.formatDoubleString(text, 0, 0). TickerPanel uses it for the present3 and present4
 * slots, which are snapshot types 101 and 100.
 */
package chart.comp;

import android.widget.TextView;

import app.chart.util.ChartUtil;

class RawPresentUpdate implements Runnable {
    final TickerPanel owner;
    private final TextView view;
    private final int color;
    private final String text;

    RawPresentUpdate(TickerPanel holder, TextView v, int c, String t)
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
    	this.view.setText(ChartUtil.formatDoubleString(this.text,0,0));

    }
}
