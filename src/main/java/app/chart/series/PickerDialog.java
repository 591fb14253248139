/*
 * Builds a rows by columns grid of 36 dp square cells, colouring cell (r, c) with palette entry
 * r*columns+c and wrapping around the 24-entry palette when the grid is larger. Each cell's click
 * listener captures its colour and calls pick, which writes the colour onto the target TextView
 * and dismisses the dialog. The back button listener is only stored here.
 */
package app.chart.series;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.util.ChartUtil;
import chart.comp.BackButtonListener;

/**
 * Colour picker of the indicator settings: a grid of rows by columns colour cells. A tap puts
 * the colour on the target view, as its background and as the decimal colour in its tag (the
 * form the settings panel reads back), and closes the dialog.
 */
public class PickerDialog extends Dialog {

    private static final int[] palette = {
        Color.rgb(203, 29, 118), Color.rgb(255, 0, 0), Color.rgb(247, 87, 53), Color.rgb(230, 100, 39), Color.rgb(255, 204, 0), Color.rgb(255, 255, 0),
        Color.rgb(39, 147, 13), Color.rgb(0, 143, 24), Color.rgb(137, 210, 105), Color.rgb(0, 204, 204), Color.rgb(51, 102, 255), Color.rgb(0, 0, 255),
        Color.rgb(61, 111, 165), Color.rgb(92, 102, 117), Color.rgb(150, 0, 102), Color.rgb(153, 51, 255), Color.rgb(177, 96, 0), Color.rgb(102, 51, 0),
        Color.rgb(0, 0, 0), Color.rgb(79, 79, 79), Color.rgb(128, 128, 128), Color.rgb(172, 172, 172), Color.rgb(216, 216, 216), Color.rgb(255, 255, 255),
    };

    private final TextView target;
    private BackButtonListener backButtonListener;

    public PickerDialog(Context context, int rows, int columns, TextView target) {
        super(context);
        this.target = target;
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        // dipToPx gives the plain dip number as pixels when ChartUtil.activity is unset.
        int size = (int) ChartUtil.dipToPx(36);
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < columns; c++) {
                // Example: with 6 columns, cell (2, 3) takes entry 15; a 5 by 6 grid has 30 cells,
                // so its last row reuses entries 0 to 5.
                final int color = palette[(r * columns + c) % palette.length];
                View cell = new View(context);
                cell.setBackgroundColor(color);
                cell.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        pick(color);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // These margins are raw pixels, not dp.
                params.setMargins(2, 2, 2, 2);
                row.addView(cell, params);
            }
            grid.addView(row);
        }
        setContentView(grid);
    }

    public void setBackButtonListener(BackButtonListener listener) {
        this.backButtonListener = listener;
    }

    /** Puts color on the target and closes. */
    void pick(int color) {
        target.setBackgroundColor(color);
        // The tag is the signed decimal of the ARGB int, so opaque colours are negative: black,
        // 0xff000000, becomes "-16777216".
        target.setTag("" + color);
        dismiss();
    }
}
