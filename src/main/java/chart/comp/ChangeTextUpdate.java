/*
 * Runnable that sets a TextView's color and then its text, both fixed at construction. TickerPanel
 * posts it with runOnUiThread for the change1 slot (JS0 code 1001) and for the change4 slot
 * (snapshot type 100).
 */
package chart.comp;

import android.widget.TextView;

class ChangeTextUpdate implements Runnable {
    final TickerPanel owner;
    private final TextView view;
    private final int color;
    private final String text;

    ChangeTextUpdate(TickerPanel holder, TextView v, int c, String t)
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
        this.view.setText(this.text);
    }
}
